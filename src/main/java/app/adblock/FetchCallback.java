/*
 * Listens to the remote config fetch task for a RemoteConfigManager. When the fetch reports true,
 * each registered menu holder's controller rebuilds its items.
 */
package app.adblock;

import helpers.AppUtils;
import app.mainmenu.BannerAdTracker;
import app.mainmenu.MainMenuController;
import app.mainmenu.MenuHolder;
import app.tasks.CancelListener;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;

import java.util.ArrayList;

public final class FetchCallback implements SuccessListener, FailureListener, CancelListener {
    /**
     * Owner of the callbacks list walked in onSuccess; the same manager adds and removes holders.
     */
    public final RemoteConfigManager manager;

    public FetchCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onFailure(Exception e) {
        RemoteConfigManager manager = this.manager;
        manager.getClass();
        e.getMessage();
    }

    @Override
    public final void onSuccess(Object result) {
        Boolean fetched = (Boolean)result;
        RemoteConfigManager manager = this.manager;
        manager.getClass();

        // A null or false result skips the refresh entirely.
        if (fetched != null && fetched) {
            for (MenuHolder holder : (ArrayList<MenuHolder>)manager.callbacks) {
                MainMenuController controller = holder.owner;

                // Controllers whose activity is gone are skipped. Banner impressions are tracked
                // only when the menu is inflated and on screen (its start drawer open).
                if (AppUtils.isActivityAlive(controller.activity)) {
                    // Runs for every live controller, whether or not its menu is showing; only the
                    // impression tracking below depends on visibility.
                    controller.setupItems();
                    if (controller.isInflated() && controller.activity.isStartDrawerOpen()) {
                        BannerAdTracker.trackBannerImpressions(controller.bannerTracker);
                    }
                }
            }
        }
    }

    @Override
    public final void onCanceled() {
        RemoteConfigManager manager = this.manager;
        manager.getClass();
    }
}
