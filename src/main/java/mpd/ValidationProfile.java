package mpd;

/**
 * How strict playlist validation is.
 */
public enum ValidationProfile {
    DEFAULT
}
