package app.image;

/** The part of a suggestion's text (start inclusive, end exclusive) that matched what was typed. */
public final class ImageRequest {
    public final int start;
    public final int end;

    public ImageRequest(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
