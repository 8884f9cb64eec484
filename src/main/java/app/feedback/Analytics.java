package app.feedback;

import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public abstract class Analytics {
    /** length 0 shows a short toast, any other value a long one. */
    public static void showToast(int length, Context context, String message) {
        Toast.makeText(context, message, length == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
