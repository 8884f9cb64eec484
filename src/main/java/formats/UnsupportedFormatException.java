package formats;

/**
 * The file's format can't be converted; detail names the format when known, else null.
 */
public class UnsupportedFormatException extends Exception {
    public final String detail;

    public UnsupportedFormatException(String detail) {
        super(detail == null ? "Unsupported format" : "Unsupported format: " + detail);
        this.detail = detail;
    }
}
