package live;

import java.util.List;

/**
 * Twitch live channel pages served from m.twitch.tv. A request URL matches when it contains every entry of PATTERNS.
 */
public abstract class LiveUrlRules {
    public static final List<String> PATTERNS = List.of("m.twitch.tv/");
}
