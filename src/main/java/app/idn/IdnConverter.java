package app.idn;

import java.net.IDN;
import java.util.List;
import java.util.Locale;

/**
 * Host names of URLs in their readable (Unicode) and their DNS (ASCII, punycode) forms.
 */
public abstract class IdnConverter {
    /** IDN flags for encode: unassigned code points are allowed, STD3 rules are not applied. */
    public static final int defaultFlags = IDN.ALLOW_UNASSIGNED;

    /** Two-label public suffixes under which a registrable domain has three labels. */
    public static final List<String> tlds = List.of("co.uk", "org.uk", "ac.uk", "gov.uk", "com.au", "net.au",
            "org.au", "co.jp", "ne.jp", "or.jp", "co.nz", "co.za", "com.br", "com.cn", "com.tr", "com.mx",
            "co.in", "co.kr", "com.ar", "com.tw", "com.ua", "co.il", "com.sg", "com.hk");

    /** Start and end (exclusive) of the host part of url, or null when it has none. */
    static int[] hostRange(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        start = start == -1 ? 0 : start + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) == -1) {
            end++;
        }
        int at = url.lastIndexOf('@', end - 1);
        if (at >= start) {
            start = at + 1;
        }
        int colon = url.indexOf(':', start);
        int hostEnd = colon != -1 && colon < end ? colon : end;
        return hostEnd > start ? new int[] {start, hostEnd} : null;
    }

    static String toUnicode(String host) {
        try {
            return IDN.toUnicode(host, IDN.ALLOW_UNASSIGNED).toLowerCase(Locale.ROOT);
        } catch (IllegalArgumentException e) {
            return host.toLowerCase(Locale.ROOT);
        }
    }

    /** The readable host of url ("bücher.de" for "https://xn--bcher-kva.de/a"), or "". */
    public static String convertHost(String url) {
        int[] range = hostRange(url);
        return range == null ? "" : toUnicode(url.substring(range[0], range[1]));
    }

    public static String convert(String url) {
        return convertHost(url);
    }

    public static String getHost(String url) {
        return convertHost(url);
    }

    /** The registrable domain of url's host: "news.example.co.uk" gives "example.co.uk". */
    public static String getDomain(String url) {
        String host = convertHost(url);
        String[] labels = host.split("\\.");
        if (labels.length <= 2 || host.matches("\\d+(\\.\\d+){3}")) {
            return host;
        }
        String lastTwo = labels[labels.length - 2] + "." + labels[labels.length - 1];
        int keep = tlds.contains(lastTwo) ? 3 : 2;
        StringBuilder domain = new StringBuilder();
        for (int i = labels.length - keep; i < labels.length; i++) {
            if (domain.length() > 0) {
                domain.append('.');
            }
            domain.append(labels[i]);
        }
        return domain.toString();
    }

    /** url with its host in ASCII form, ready to load; a host that cannot be encoded is kept. */
    public static String encode(String url, int flags) {
        int[] range = hostRange(url);
        if (range == null) {
            return url;
        }
        String host = url.substring(range[0], range[1]);
        try {
            host = IDN.toASCII(host, flags);
        } catch (IllegalArgumentException e) {
            return url;
        }
        return url.substring(0, range[0]) + host + url.substring(range[1]);
    }
}
