package feedback;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import callbacks.ActionCallback;
import prompts.PromptState;
import widgets.RatingBarView;

/** The rate-us bottom sheet: its settings, its views and the state of its rating animation. */
public final class RateUsDialogSheet {
    public int iconRes;
    public int titleRes;
    public int initialRating;
    /** The least rating, in stars, that goes to the store; lower ones go to feedback. */
    public int threshold;
    public ActionCallback callback;
    public Context context;
    public PromptState store;
    public boolean firstShow;
    public RatingBarView ratingBar;
    public BottomSheetDialog dialog;
    public RatingAnimator ratingAnimator;

    /** Stops the first-show animation, if any, so the bar keeps the user's rating. */
    public void stopAnimation() {
        if (ratingAnimator != null) {
            ratingAnimator.stop();
        }
    }
}
