package sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet dialog that remembers whether it may be cancelled and whether a touch outside
 * it closes it; attrLoaded tells whether cancelOnOutside was read from the theme or set.
 */
public class ClickOutsideDialog extends BottomSheetDialog {
    public boolean cancelable = true;
    public boolean cancelOnOutside = true;
    public boolean attrLoaded;

    public ClickOutsideDialog(Context context) {
        super(context);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        cancelOnOutside = cancel;
        attrLoaded = true;
    }
}
