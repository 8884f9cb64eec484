/*
 * Rewrites a media source URL against the page it was found on; sources from other hosts come back
 * as their plain string.
 */
package url.rewrite;

import utils.AppUtils;

import java.net.URL;
import java.util.List;

public abstract class UrlRewriter {

    public static final List<UrlHandler> handlers = List.of(new UrlHandler());

    public static String rewrite(URL pageUrl, URL src) {
        for (UrlHandler handler : handlers) {
            // pstatic.net sources are rebuilt with the page URL's query
            if (src.getHost().endsWith("pstatic.net")) {
                // The source's own query is dropped. getPort gives -1 when the source has no
                // explicit port, and that value is passed on as it is.
                return AppUtils.buildUrl(src.getPort(), src.getProtocol(), src.getHost(), src.getPath(), pageUrl.getQuery());
            }
        }
        return src.toString();
    }
}
