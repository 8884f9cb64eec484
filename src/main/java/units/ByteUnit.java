package units;

/**
 * Byte units in powers of 1024, with the symbol shown after a size.
 */
public enum ByteUnit {
    BYTE(1L, "B"),
    KILO_BYTE(1024L, "KB"),
    MEGA_BYTE(1024L * 1024L, "MB"),
    GIGA_BYTE(1024L * 1024L * 1024L, "GB");

    public final long bytes;
    public final String symbol;

    ByteUnit(long bytes, String symbol) {
        this.bytes = bytes;
        this.symbol = symbol;
    }
}
