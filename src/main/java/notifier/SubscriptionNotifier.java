package notifier;

public class SubscriptionNotifier {
}
