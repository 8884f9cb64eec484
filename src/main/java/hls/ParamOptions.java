package hls;

/**
 * Parse options; in lenient mode attributes without a converter are ignored instead of refused.
 */
public final class ParamOptions {
    public final boolean lenient;

    public ParamOptions(boolean lenient) {
        this.lenient = lenient;
    }
}
