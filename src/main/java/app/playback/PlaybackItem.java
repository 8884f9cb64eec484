package app.playback;

/** An item of a playback queue. */
public interface PlaybackItem {
}
