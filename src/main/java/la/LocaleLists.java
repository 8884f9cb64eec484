package la;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale helpers.
 */
public final class LocaleLists {
    private LocaleLists() {}

    /** The first locale of the list, or the default one when it is empty. */
    public static Locale k(LocaleList locales) {
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
