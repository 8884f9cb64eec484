/*
 * Reads a configuration's locale list; getLocales exists only from API 24.
 */
package p0;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class ConfigurationLocales {
    public static LocaleList a(Configuration configuration) {
        return configuration.getLocales();
    }
}
