package parsing;

import java.net.URL;

/**
 * Tells whether an address belongs to a media host the player can open directly.
 */
public interface UrlMatcher {

    boolean matches(URL url);
}
