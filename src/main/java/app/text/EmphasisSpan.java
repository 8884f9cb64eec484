package app.text;

/** Emphasis marks (dots, circles ...) placed beside each character of the spanned text. */
public final class EmphasisSpan {
    public static final String KEY_MARK_SHAPE = "emphasis_mark_shape";
    public static final String KEY_MARK_FILL = "emphasis_mark_fill";
    public static final String KEY_POSITION = "emphasis_position";

    public final int markShape;
    public final int markFill;
    public final int position;

    public EmphasisSpan(int markShape, int markFill, int position) {
        this.markShape = markShape;
        this.markFill = markFill;
        this.position = position;
    }
}
