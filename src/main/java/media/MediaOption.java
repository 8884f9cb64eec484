package media;

/**
 * A DASH track as offered in a choice list: its label and the track.
 */
public class MediaOption {

    public final String label;
    public final Object item;

    public MediaOption(String label, Object item) {
        this.label = label;
        this.item = item;
    }
}
