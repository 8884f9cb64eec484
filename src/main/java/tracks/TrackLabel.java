package tracks;

/**
 * The label of an HLS video track in the quality list.
 */
public final class TrackLabel extends TrackOption {

    public TrackLabel(String label, TrackInfo track) {
        super(label, track);
    }
}
