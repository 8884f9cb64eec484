package urls;

/** URL helpers: those of utils.AppUtils, plus a title made from a URL. */
public abstract class UrlUtils extends utils.AppUtils {
    /** A readable title for a page that has none: its host without "www.", else the URL. */
    public static String extractTitle(String url) {
        String host = getUrlHost(url);
        if (host == null || host.isEmpty()) {
            return url;
        }
        return host.startsWith("www.") ? host.substring(4) : host;
    }
}
