package app.audio.config;

/** The audio attributes of the playback the capabilities are read for. */
public final class ConfigHolder {
    public Object attributes;
}
