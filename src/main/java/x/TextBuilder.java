package x;

/**
 * Words for the reasons a DASH manifest cannot be downloaded.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static String describe(int reason) {
        switch (reason) {
            case 1:
                return "Dynamic manifest or segment list of unknown length";
            case 2:
                return "Representation without a base URL";
            default:
                return "Unsupported manifest (" + reason + ")";
        }
    }
}
