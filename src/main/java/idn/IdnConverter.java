package idn;

import android.net.Uri;

import java.net.IDN;
import java.util.Locale;

/**
 * Converts host names between their Unicode and ASCII (punycode) forms.
 */
public abstract class IdnConverter {
    public static final int options = IDN.ALLOW_UNASSIGNED;
    public static final int DEFAULT_MODE = IDN.ALLOW_UNASSIGNED;

    /** The ASCII form of host, lower case; host itself when it cannot be converted. */
    public static String convert(String host, int flags) {
        try {
            return IDN.toASCII(host, flags).toLowerCase(Locale.ROOT);
        } catch (IllegalArgumentException e) {
            return host.toLowerCase(Locale.ROOT);
        }
    }

    /** The readable form of host. */
    public static String toDisplay(String host, int flags) {
        try {
            return IDN.toUnicode(host, flags);
        } catch (IllegalArgumentException e) {
            return host;
        }
    }

    /** The host of url, or "" when it has none. */
    public static String hostOf(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host == null ? "" : host;
    }
}
