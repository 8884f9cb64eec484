/*
 * Wraps a platform LocaleList for the rest of the code; a builds one from the given locales and
 * keeps their order.
 */
package p0;

import android.os.LocaleList;

import java.util.Locale;

/** A list of locales, first the preferred one. */
public final class LocaleListCompat {
    public final PlatformLocaleList localeList;

    public LocaleListCompat(PlatformLocaleList localeList) {
        this.localeList = localeList;
    }

    public static LocaleListCompat a(Locale... locales) {
        return new LocaleListCompat(new PlatformLocaleList(new LocaleList(locales)));
    }
}
