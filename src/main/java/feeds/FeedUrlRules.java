package feeds;

import java.util.List;

/**
 * Instagram stories, which load their media from the feed JSON. A request URL matches when it contains every entry of PATTERNS.
 */
public abstract class FeedUrlRules {
    public static final List<String> PATTERNS = List.of("instagram.com/stories/");
}
