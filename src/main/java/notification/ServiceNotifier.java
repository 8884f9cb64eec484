package notification;

import android.app.Notification;

import alarms.AlarmHelper;

import holders.ContextHolder;

import notify.NotificationPoster;

/**
 * The download service's notifier: posts and cancels through the poster and remembers whether a
 * notification is showing.
 */
public final class ServiceNotifier implements DownloadNotifier {
    public NotificationPoster poster;
    public AlarmHelper alarmHelper;
    public ContextHolder contextHolder;
    public boolean visible;

    @Override
    public void showNotification(int notificationId, Notification notification) {
        poster.post(notificationId, notification);
        visible = true;
    }

    @Override
    public void dismissNotification(int notificationId) {
        poster.cancel(notificationId);
        visible = false;
    }
}
