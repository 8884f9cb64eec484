/*
 * Delegates to the wrapped LocaleList. Valid indexes for get run from 0 to size() minus 1.
 */
package p0;

import android.os.LocaleList;

import java.util.Locale;

/** Wraps a platform LocaleList. */
public final class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales;
    }

    public Locale get(int index) {
        return locales.get(index);
    }

    public int size() {
        return locales.size();
    }
}
