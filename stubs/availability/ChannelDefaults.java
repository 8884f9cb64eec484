// Stand-in for Google Play services' availability singleton; nothing is configured here.
package availability;

public final class ChannelDefaults {
    public static final ChannelDefaults defaults = new ChannelDefaults();
}
