package players;

import java.util.List;

/**
 * Stand-alone player pages such as player.vimeo.com/video/123. A request URL matches when it contains every entry of PATTERNS.
 */
public abstract class PlayerUrlRules {
    public static final List<String> PATTERNS = List.of("player.vimeo.com/video/");
}
