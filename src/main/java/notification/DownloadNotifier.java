package notification;

import android.app.Notification;

/**
 * Shows and dismisses the download notifications, each by its id.
 */
public interface DownloadNotifier {
    void showNotification(int notificationId, Notification notification);

    void dismissNotification(int notificationId);
}
