package notifications;

import android.app.NotificationManager;
import android.content.Context;

import app.helpers.AppHelpers;
import availability.CheckedFailure;
import availability.RetryException;

/**
 * Notification helpers: cancelling the app's notifications, and the security provider update the
 * app asks for at start (nothing to install when Google Play services are not used).
 */
public final class NotificationHelper {
    public static final NotificationHelper instance = new NotificationHelper();

    /** The platform's own TLS provider is used, so there is nothing to install. */
    public static void startService(Context context) throws CheckedFailure, RetryException {
        if (context == null) {
            throw new CheckedFailure(1);
        }
    }

    public void cancelNotification(int id, Context context, String tag) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(tag, id);
        }
    }

    public static void cancel(int id) {
        NotificationManager manager = (NotificationManager) AppHelpers.application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }
}
