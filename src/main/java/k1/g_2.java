package k1;

import android.widget.TextView;

/**
 * Helps a text view show emoji; holds the view it works on.
 */
public final class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
