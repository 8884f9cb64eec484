package playback;

public class TrackOverride {
}
