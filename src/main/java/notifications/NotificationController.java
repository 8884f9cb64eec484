/*
 * Contract for showing and cancelling notifications, each addressed by an integer id.
 */
package notifications;

import android.app.Notification;

public interface NotificationController {
	void cancelNotification(int id);

	void showNotification(int id, Notification notification);
}
