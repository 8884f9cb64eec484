package tracks;

/**
 * An HLS track as offered in a choice list: its label and the track.
 */
public class TrackOption {

    public final String label;
    public final TrackInfo track;

    public TrackOption(String label, TrackInfo track) {
        this.label = label;
        this.track = track;
    }
}
