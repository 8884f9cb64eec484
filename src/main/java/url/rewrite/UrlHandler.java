package url.rewrite;

/**
 * One source-URL rewrite of UrlRewriter: image sources on pstatic.net take the query of the page
 * that shows them.
 */
public final class UrlHandler {
    public static final String HOST_SUFFIX = "pstatic.net";
}
