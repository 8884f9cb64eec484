package formatting;

import app.ui.base.Formatter;

/**
 * Formats the text of a native ad banner (kind 12: the headline), cut to the length the big
 * banner layout has room for.
 */
public final class BannerFormatter implements Formatter {
    public static final int MAX_LENGTH = 90;
    public final int kind;

    public BannerFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String format(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        return trimmed.length() <= MAX_LENGTH ? trimmed : trimmed.substring(0, MAX_LENGTH - 1).trim() + "\u2026";
    }
}
