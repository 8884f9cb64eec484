package app.rules;

import java.util.List;

/**
 * The hosts of the Rumble video rules, which match "rumble." hosts and their "cdn.rumble." CDN.
 */
public final class RumbleRules {

    public static final List hosts = List.of("rumble.com");

    private RumbleRules() {
    }
}
