/*
 * Immutable description of one subtitle cue: text with its two alignments or a bitmap, plus
 * placement along the line and position axes with their types and anchors, text size, width,
 * bitmap height, window color, vertical type and shear. The KEY_ constants are string keys, one
 * per stored value; text and bitmap each have two keys (KEY_TEXT and KEY_CUSTOM_SPANS,
 * KEY_BITMAP_PARCELABLE and KEY_BITMAP_BYTES), which makes 19 keys for 17 fields.
 */
package app.text;

import android.graphics.Bitmap;
import android.text.Layout;

/** One subtitle cue: text or bitmap, and where and how large it is shown. */
public final class TextCue {
    public static final String KEY_TEXT = "text";
    public static final String KEY_CUSTOM_SPANS = "custom_spans";
    public static final String KEY_TEXT_ALIGNMENT = "text_alignment";
    public static final String KEY_MULTI_ROW_ALIGNMENT = "multi_row_alignment";
    public static final String KEY_BITMAP_PARCELABLE = "bitmap_parcelable";
    public static final String KEY_BITMAP_BYTES = "bitmap_bytes";
    public static final String KEY_LINE = "line";
    public static final String KEY_LINE_TYPE = "line_type";
    public static final String KEY_LINE_ANCHOR = "line_anchor";
    public static final String KEY_POSITION = "position";
    public static final String KEY_POSITION_ANCHOR = "position_anchor";
    public static final String KEY_TEXT_SIZE = "text_size";
    public static final String KEY_TEXT_SIZE_TYPE = "text_size_type";
    public static final String KEY_SIZE = "size";
    public static final String KEY_BITMAP_HEIGHT = "bitmap_height";
    public static final String KEY_WINDOW_COLOR = "window_color";
    public static final String KEY_WINDOW_COLOR_SET = "window_color_set";
    public static final String KEY_VERTICAL_TYPE = "vertical_type";
    public static final String KEY_SHEAR_DEGREES = "shear_degrees";

    /**
     * text and bitmap are both fields, and the constructor does not require either of them to be
     * null.
     */
    public final CharSequence text;
    public final Layout.Alignment textAlignment;
    public final Layout.Alignment multiRowAlignment;
    public final Bitmap bitmap;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float position;
    public final int positionAnchor;
    public final int textSizeType;
    public final float textSize;
    public final float size;
    public final float bitmapHeight;
    /**
     * Kept as a separate flag next to windowColor, and stored under its own key,
     * KEY_WINDOW_COLOR_SET.
     */
    public final boolean windowColorSet;
    public final int windowColor;
    public final int verticalType;
    public final float shearDegrees;

    /**
     * Copies every argument into its field unchanged, with no checks, so null alignments, a
     * missing text and bitmap, or any float value pass through exactly as given.
     */
    public TextCue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
                   float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
                   float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor,
                   int verticalType, float shearDegrees) {
        this.text = text;
        this.textAlignment = textAlignment;
        this.multiRowAlignment = multiRowAlignment;
        this.bitmap = bitmap;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.position = position;
        this.positionAnchor = positionAnchor;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
        this.windowColorSet = windowColorSet;
        this.windowColor = windowColor;
        this.verticalType = verticalType;
        this.shearDegrees = shearDegrees;
    }
}
