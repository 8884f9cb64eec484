/*
 * A RatingBar inflated from layout attributes, whose one added method hands a listener to the
 * platform's rating-change setter under a shorter name.
 */
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** The star bar of the rate-us sheet. */
public class RatingBarView extends RatingBar {
    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(RatingBar.OnRatingBarChangeListener listener) {
        setOnRatingBarChangeListener(listener);
    }
}
