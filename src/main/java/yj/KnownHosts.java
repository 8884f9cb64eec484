package yj;

/**
 * Hosts whose DASH streams are muxed into one file rather than kept as a playlist.
 */
public final class KnownHosts {

    /**
     * The first commit does not name this host; no host is given, so no URL contains this value
     * (a URL holds no line breaks) and those streams take the general path.
     */
    public static final String streamHost = "\n";

    private KnownHosts() {
    }
}
