/*
 * Builds a TextView's content from a text and an ImageRequest range, and falls back to the
 * unstyled text whenever the range cannot be applied.
 */
package app.loader;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import app.image.ImageRequest;

/** Shows suggestion texts with the typed part in bold. */
public final class ImageLoader {
    public void bindText(TextView view, ImageRequest highlight, String text) {
        // A null range, an end past the text, or start not below end gives plain text; e.g. start
        // 3, end 3 on "video" bolds nothing.
        if (highlight == null || highlight.end > text.length() || highlight.start >= highlight.end) {
            view.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), highlight.start, highlight.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
    }
}
