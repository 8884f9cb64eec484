package app.text;

/** Bundle keys of one span of a bundled cue text. */
public final class SpanKeys {
    public static final String START = "span_start";
    public static final String END = "span_end";
    public static final String FLAGS = "span_flags";
    public static final String TYPE = "span_type";
    public static final String PARAMS = "span_params";

    private SpanKeys() {
    }
}
