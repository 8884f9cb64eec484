package encoding;

/**
 * Hex digits and the buffer a SHA-256 digest is written into as hex (guarded by itself).
 */
public abstract class HexUtil {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] DIGEST_CHARS = new char[64];
}
