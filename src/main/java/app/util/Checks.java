package app.util;

import android.webkit.WebSettings;

import app.helpers.AppHelpers;

/**
 * The user agent requests of the app send: the one of the system WebView, so that sites answer
 * as they do in the browser.
 */
public final class Checks {

    private static String userAgent;

    private Checks() {
    }

    public static synchronized String defaultUserAgent() {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(AppHelpers.application);
            } catch (RuntimeException e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }
}
