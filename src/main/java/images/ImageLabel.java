package images;

/**
 * A picture size as offered in the choice list: its label and address.
 */
public final class ImageLabel {

    public String label;
    public String url;
}
