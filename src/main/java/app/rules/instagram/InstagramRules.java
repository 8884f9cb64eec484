package app.rules.instagram;

import java.util.List;

public abstract class InstagramRules {

    // Instagram post, video and reel paths
    public static final List<String> prefixes = List.of(
            "instagram.com/p/", "instagram.com/tv/", "instagram.com/reel/");

    // Instagram hosts
    public static final List<String> hosts = List.of("instagram.com");
}
