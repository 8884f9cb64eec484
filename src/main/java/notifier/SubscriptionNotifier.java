package notifier;

import adblocktasks.FilterLoadTask;
import app.player.PlayerUtils;
import app.subscription.Subscription;

/**
 * Tells the blockers about subscription changes. notifyAdded loads the lists again so a new
 * subscription is fetched and takes effect (kind 0 is the ad blocker).
 */
public abstract class SubscriptionNotifier {
    public static void notifyAdded(Subscription subscription, int kind) {
        new FilterLoadTask(kind).executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
    }
}
