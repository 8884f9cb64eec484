package n6;

public final class HexDigits {
    /** Lower-case hex digits by value. */
    public static final char[] a = "0123456789abcdef".toCharArray();

    private HexDigits() {}
}
