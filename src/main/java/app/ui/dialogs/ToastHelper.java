package app.ui.dialogs;

import android.content.Context;
import android.widget.Toast;

/** Builds toasts from string resources. */
public abstract class ToastHelper {
    /** duration -1 gives a short toast, any other value a long one. */
    public static Toast makeToast(Context context, int duration, int messageRes) {
        return Toast.makeText(context, messageRes, duration == -1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
    }
}
