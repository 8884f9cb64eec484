package com.google.android.gms.internal.measurement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Small shared helpers: one-element lists, inflation, string joins, and the stored names of the
 * list settings with their 1-based values. Each name lookup throws IllegalArgumentException for an
 * unknown name (an empty string included), which the callers catch to fall back to a default.
 */
public final class i2_2 {
    /** Setting "appTheme": 1 follow the system, 2 light, 3 dark. */
    public static final String[] APP_THEMES = {"SYSTEM", "LIGHT", "DARK"};
    /** Setting "browserUserAgent": 1 default, 2 Android tablet, 3 iPhone, 4 iPad, 5 desktop. */
    public static final String[] USER_AGENTS = {"DEFAULT", "ANDROID_TABLET", "IPHONE", "IPAD", "DESKTOP"};
    /** Setting "downloadInterface": 1 Wi-Fi only, 2 any network. */
    public static final String[] DOWNLOAD_INTERFACES = {"WIFI", "ANY"};
    /** Setting "browserGeolocationRequestHandling": 1 allow, 2 ask, 3 deny. */
    public static final String[] GEOLOCATION_HANDLING = {"ALLOW", "ASK", "DENY"};
    /** Setting "browserSearchEngine". */
    public static final String[] SEARCH_ENGINES = {"GOOGLE", "BING", "YAHOO", "DUCKDUCKGO", "ASK", "YANDEX", "BAIDU"};
    /** Build layout of the browser: 1 full screen. */
    public static final String[] BROWSER_LAYOUTS = {"FULLSCREEN"};
    /** Build layout of the main menu: 1 browser only, 2 the main menu in the start drawer. */
    public static final String[] MENU_LAYOUTS = {"BROWSER", "DRAWER"};

    /** Adds first to list and returns the list unmodifiable. */
    public static List k(Object first, List list, Object same, List sameList) {
        list.add(first);
        return Collections.unmodifiableList(sameList);
    }

    /** Inflates layout into parent's context without attaching it. */
    public static View f(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** Returns the element that stands offsetFromEnd places from the end; 1 is the last. */
    public static Object h(int offsetFromEnd, List list) {
        return list.get(list.size() - offsetFromEnd);
    }

    public static String i(String prefix, int value) {
        return prefix + value;
    }

    public static String x(Object value) {
        return String.valueOf(value);
    }

    /**
     * Maps a PIN keyboard key to its value: keys 0 to 9 are the digits, 10 is delete (-1) and 11
     * is "forgot" (-2).
     */
    public static int e(int key) {
        if (key >= 0 && key <= 9) {
            return key;
        }
        if (key == 10) {
            return -1;
        }
        if (key == 11) {
            return -2;
        }
        throw new IllegalArgumentException("Unknown key: " + key);
    }

    public static int A(String name) {
        return valueOf(BROWSER_LAYOUTS, name);
    }

    public static int B(String name) {
        return valueOf(MENU_LAYOUTS, name);
    }

    public static int C(String name) {
        return valueOf(APP_THEMES, name);
    }

    public static int D(String name) {
        return valueOf(USER_AGENTS, name);
    }

    public static int E(String name) {
        return valueOf(DOWNLOAD_INTERFACES, name);
    }

    public static int F(String name) {
        return valueOf(GEOLOCATION_HANDLING, name);
    }

    public static int H(String name) {
        return valueOf(SEARCH_ENGINES, name);
    }

    public static String u(int theme) {
        return nameOf(APP_THEMES, theme);
    }

    public static String v(int userAgentType) {
        return nameOf(USER_AGENTS, userAgentType);
    }

    public static String w(int searchEngine) {
        return nameOf(SEARCH_ENGINES, searchEngine);
    }

    static int valueOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No value named " + name);
    }

    static String nameOf(String[] names, int value) {
        if (value < 1 || value > names.length) {
            throw new IllegalArgumentException("No name for " + value);
        }
        return names[value - 1];
    }
}
