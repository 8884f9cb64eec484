package listeners;

import android.widget.RatingBar;

import feedback.RateUsDialogSheet;

/** Kind 28: a rating set by the user stops the sheet's first-show animation. */
public final class RatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsDialogSheet sheet;
    public final int kind;

    public RatingListener(RateUsDialogSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            sheet.stopAnimation();
        }
    }
}
