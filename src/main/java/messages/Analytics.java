package messages;

import android.content.Context;
import android.widget.Toast;

/** Short messages shown to the user. */
public final class Analytics {
    public static void showToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(int duration, Context context, String message) {
        Toast.makeText(context, message, duration).show();
    }
}
