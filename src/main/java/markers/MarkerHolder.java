package markers;

/**
 * The text that marks the URLs of the site whose DASH streams are downloaded from the page rather
 * than from the manifest. The first commit does not say what it is: until it is set, it is a
 * character that no URL holds, so no URL is marked.
 */
public abstract class MarkerHolder {
    public static volatile String marker = "\u0000";
}
