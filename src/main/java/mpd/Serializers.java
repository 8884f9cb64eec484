/*
 * Holds one named Module constant for each single-value writer, nine in all; each carries only the
 * name string given to the serializer setup.
 */
package mpd;

/**
 * The modules writing single values.
 */
public final class Serializers {

    public static final Module LONG = new Module("long");
    public static final Module ENUM = new Module("enum");
    public static final Module STRING = new Module("string");
    public static final Module DOUBLE = new Module("double");
    public static final Module DURATION = new Module("duration");
    public static final Module INTEGER = new Module("integer");
    /**
     * The name uses a hyphen, unlike the field.
     */
    public static final Module DATE_TIME = new Module("date-time");
    public static final Module URI = new Module("uri");
    public static final Module BOOLEAN = new Module("boolean");
}
