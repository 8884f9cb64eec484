package text;

/**
 * A piece of subtitle text with its size: sizeLimit and sizeMode, unset when -Float.MAX_VALUE and
 * Integer.MIN_VALUE.
 */
public final class SizedText {
    public CharSequence text;
    public float sizeLimit = -3.4028235E38f;
    public int sizeMode = Integer.MIN_VALUE;
}
