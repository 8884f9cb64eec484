package subscription;

public class SubscriptionNotifier {
}
