/*
 * Wraps NotificationChannel calls. Callers check the API level once with prepare, then create a
 * channel and clear its description, group and light colour.
 */
package channels;

import android.app.NotificationChannel;
import android.os.Build;

/** Builds a notification channel with no description, no group and no light colour. */
public final class NotificationChannelApi {
    public static void prepare() {
        // NotificationChannel exists only from API 26, so older devices fail here with a clear
        // message.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Notification channels need API 26");
        }
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    public static void applyDescription(NotificationChannel channel) {
        channel.setDescription(null);
    }

    public static void applyGroup(NotificationChannel channel) {
        channel.setGroup(null);
    }

    public static void applyLightColor(NotificationChannel channel) {
        // A colour of 0 sets no light colour.
        channel.setLightColor(0);
    }
}
