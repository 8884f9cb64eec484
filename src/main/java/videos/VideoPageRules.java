package videos;

import java.util.List;

/**
 * Facebook video pages such as facebook.com/page/videos/123. A request URL matches when it contains every entry of PATTERNS.
 */
public abstract class VideoPageRules {
    public static final List<String> PATTERNS = List.of("facebook.com/", "/videos/");
}
