package app.popup;

/** URL comparisons for navigation checks. */
public abstract class UrlChecker {
    /** True when both URLs name the same page, ignoring a fragment and a trailing slash. */
    public static boolean isSameUrl(String url, String other) {
        if (url == null || other == null) {
            return false;
        }
        return normalize(url).equals(normalize(other));
    }

    static String normalize(String url) {
        int hash = url.indexOf('#');
        String result = hash == -1 ? url : url.substring(0, hash);
        return result.endsWith("/") ? result.substring(0, result.length() - 1) : result;
    }
}
