package app.text;

/** Ruby (small annotation) text shown over or under the spanned text. */
public final class RubyTextSpan {
    public static final String KEY_TEXT = "ruby_text";
    public static final String KEY_POSITION = "ruby_position";

    public final String rubyText;
    public final int position;

    public RubyTextSpan(String rubyText, int position) {
        this.rubyText = rubyText;
        this.position = position;
    }
}
