package watch;

import java.util.List;

/**
 * Facebook watch pages such as facebook.com/watch/?v=123. A request URL matches when it contains every entry of PATTERNS.
 */
public abstract class WatchPageRules {
    public static final List<String> PATTERNS = List.of("facebook.com/watch");
}
