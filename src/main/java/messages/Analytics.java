/*
 * Shows toasts through small wrappers that differ only in where the text comes from and how long
 * it stays: resource ids go short or long, a plain string takes the caller's duration, and error
 * toasts are long; isNetworkConnected asks the app-wide application context.
 */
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

    /**
     * duration is handed to Toast as is, for example Toast.LENGTH_SHORT.
     */
    public static void showMessage(int duration, Context context, String message) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showErrorToast(Context context, int messageId) {
        Toast.makeText(context, messageId, Toast.LENGTH_LONG).show();
    }

    public static void showError(Context context, int messageId) {
        showErrorToast(context, messageId);
    }

    /** True when the active network is connected. */
    public static boolean isNetworkConnected() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) app.helpers.AppHelpers.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both end in false.
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
