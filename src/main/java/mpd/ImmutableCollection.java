/*
 * Named Module constants for the list, map and set writers.
 */
package mpd;

/**
 * The modules writing collections.
 */
public final class ImmutableCollection {

    public static final Module LIST = new Module("list");
    public static final Module MAP = new Module("map");
    public static final Module SET = new Module("set");
}
