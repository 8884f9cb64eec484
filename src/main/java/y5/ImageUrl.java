package y5;

/** An image model given by its web address. */
public final class ImageUrl {
    public final String url;

    public ImageUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImageUrl && ((ImageUrl) other).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
