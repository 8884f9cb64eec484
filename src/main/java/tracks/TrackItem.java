package tracks;

/**
 * A track offered for download; settings is null until the user chose for it.
 */
public final class TrackItem {

    public TrackSettings settings;
}
