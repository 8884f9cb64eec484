package notifications;

public class NotificationHelper {
}
