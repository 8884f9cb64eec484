package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import app.helpers.AppHelpers;

import java.util.Objects;

/**
 * Base of the error factories, with the equality, network and toast helpers shared by the app.
 */
public abstract class Analytics {

    /** Builds the error reported for cause with message. */
    public abstract Exception createError(Exception cause, String message);

    /** Builds the error reported when nothing was found for message; by default createError without a cause. */
    public Exception createErrorForMessage(String message) {
        return createError(null, message);
    }

    /**
     * Reads the media a page script reports for url (the JSON that MediaPageParser reads). Bad
     * JSON gives createError, a report without media createErrorForMessage.
     */
    public media.MediaItem parse(String url, String json) throws Exception {
        media.MediaItem item;
        try {
            item = new pages.MediaPageParser(0).parse(url, json);
        } catch (Exception e) {
            throw createError(e, url);
        }
        if (item == null) {
            throw createErrorForMessage(url);
        }
        return item;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(long a, long b) {
        return a == b;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AppHelpers.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** duration 0 is short, anything else long. */
    public static void showToast(int duration, Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(Context context, int messageRes) {
        if (context != null) {
            Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessageToast(int duration, Context context, String message) {
        showToast(duration, context, message);
    }
}
