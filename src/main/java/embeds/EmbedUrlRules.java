package embeds;

import java.util.List;

/**
 * Embedded players (for example youtube.com/embed/..., player pages framed by other sites). A request URL matches when it contains every entry of PATTERNS.
 */
public abstract class EmbedUrlRules {
    public static final List<String> PATTERNS = List.of("/embed/");
}
