package app.audio;

/** The audio device playback is routed to, if known. */
public final class Resolver {
    public Object device;
}
