package font;

import android.content.Context;
import android.util.TypedValue;

/**
 * Size of the list dividers on a screen: one density-independent pixel.
 */
public final class FontRequest {
    public final Context context;

    public FontRequest(Context context) {
        this.context = context;
    }

    public int getSize() {
        return Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics()));
    }
}
