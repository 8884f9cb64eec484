/*
 * Sends download notifications through the system notification service. The constructor creates
 * the channel if it is missing (Android 8 and later only); post and cancel then act by id.
 */
package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import valnonix.apps.vd.R;

/**
 * Posts the notifications of downloads on the "DOWNLOAD_MANAGER" channel.
 */
public final class NotificationPoster {

    public static final String CHANNEL_ID = "DOWNLOAD_MANAGER";

    public final Context context;
    public final NotificationManager manager;

    public NotificationPoster(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. An existing channel is kept as it is, so its name and
        // importance are set only when it is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.notificationDownloadServiceChannelName), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * Posting again with an id that is already showing replaces that notification.
     */
    public void post(int id, Notification notification) {
        try {
            manager.notify(id, notification);
        } catch (SecurityException e) {
            // notifications not permitted: nothing is shown
        }
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
