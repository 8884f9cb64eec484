package mpd;

/**
 * A value writer the playlist serializer is set up with; name tells which values it writes.
 */
public final class Module {

    public static final Module CORE = new Module("core");
    public static final Module DEFAULTS = new Module("defaults");

    public final String name;

    public Module(String name) {
        this.name = name;
    }
}
