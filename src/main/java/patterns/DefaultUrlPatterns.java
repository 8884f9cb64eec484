package patterns;

import java.util.List;

/**
 * Requests of the ok.ru video player: its embed pages and the video metadata they load. Player
 * pages that start playing by themselves are left out.
 */
public abstract class DefaultUrlPatterns {
    public static final List<String> matchPatterns = List.of("ok.ru/videoembed/", "ok.ru/dk?cmd=videoplayerembed");
    public static final List<String> excludePatterns = List.of("autoplay=1");
}
