package subscription;

/**
 * The group an interstitial placement belongs to (kind 28: the app's interstitial layers); its
 * placements share one show interval.
 */
public final class SubscriptionNotifier {
    public final int kind;

    public SubscriptionNotifier(int kind) {
        this.kind = kind;
    }
}
