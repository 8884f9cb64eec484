package feedback;

import android.view.View;

/**
 * Buttons of the rate-us sheet. Kind 0 (later) closes the sheet, kind 1 (never) also stops it
 * from showing again, kind 2 (rate) sends the rating on: at or above the threshold to the store,
 * below it to the feedback screen.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final RateUsDialogSheet sheet;
    public final int kind;

    public RateUsClickListener(RateUsDialogSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        sheet.stopAnimation();
        switch (kind) {
            case 0:
                break;
            case 1:
                sheet.store.setNeverShow();
                break;
            default:
                float rating = sheet.ratingBar.getRating();
                boolean toStore = rating >= sheet.threshold;
                if (toStore) {
                    sheet.store.setRatingGiven();
                }
                if (sheet.callback != null) {
                    sheet.callback.onRated(toStore);
                }
                break;
        }
        sheet.dialog.cancel();
    }
}
