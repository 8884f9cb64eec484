/*
 * Runs one of several deferred jobs, chosen by kind, against a target whose type depends on that
 * kind: a search-engine preference summary, bookmark refreshes, the new-app dialog, swapping in
 * the start fragment, a web-browsing interstitial, or queuing a background task. Each case casts
 * target and returns when done, so a target that does not match kind fails with a
 * ClassCastException when run.
 */
package app.ui2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import app.actions.DialogActionHandler;
import app.ads.AdsManager;
import app.ads2.AdManager;
import app.browser2.BrowserWebViewClient;
import dialogs.DialogFactory;
import app.exec.SerialExecutor;
import ordinals.Ordinals;
import app.helpers.AppHelpers;
import app.main.FragmentProvider;
import app.main.ConsentFragment;
import app.main.MainLifecycleDelegate;
import app.newapp.NewAppUrlChecker;
import app.notification.NewAppUrlStore;
import app.analytics.dispatch.EventDispatcher;
import app.run.TaskRunnable;
import settings.AppSettings;
import app.throttle.ThrottleTimer;
import helpers.AppUtils;
import app.work.WorkScheduler;

import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkPanel;

import com.google.android.gms.internal.measurement.i2_2;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

public final class SwitchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        Object target = this.target;
        switch (kind) {
            case 0 : {
                EventDispatcher store = AppSettings.appTheme;
                String[] names = AppHelpers.application.getResources().getStringArray(
                        R.array.browserSearchEngineValueNames);
                // Stays 1 when reading or converting the stored setting throws, so a bad value
                // still yields a summary.
                int selectedIndex = 1;
                try {
                    selectedIndex = i2_2.H(AppSettings.appTheme.getString("browserSearchEngine", ""));
                } catch (Exception ignored) {}
                // The converted setting goes through Ordinals.ordinal to pick the display name
                // from the engine names array.
                String value = names[Ordinals.ordinal(selectedIndex)];
                ((Preference) target).setSummary(value);
            } return;
            case 1 : {
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                // The adapter's list is replaced with the currently visible bookmarks before
                // adapter.f runs.
                adapter.bookmarks = adapter.getVisibleBookmarks();
                adapter.f();
            } return;
            case 2 : {
                ((BookmarkPanel) target).refreshCurrentUrl();
            } return;
            case 3 :
            {
                MainLifecycleDelegate mainLifecycle = (MainLifecycleDelegate) target;
                FragmentProvider host = mainLifecycle.host;
                // Nothing happens once the browser host activity is gone, so no dialog is built
                // for a dead activity.
                boolean isActivityAlive = AppUtils.isActivityAlive(host.getBrowserHost());
                if (!isActivityAlive) {return;}
                NewAppUrlStore newAppUrlStore = new NewAppUrlChecker();

                DialogActionHandler actionHandler = new DialogActionHandler(mainLifecycle, 2, newAppUrlStore);

                FragmentActivity activity = host.getActivityHost();
                // Runs before the preferences field is read below.
                newAppUrlStore.ensurePreferences();
                // Without a stored new-app URL there is nothing to offer, so the dialog is
                // skipped.
                if (!newAppUrlStore.preferences.contains("NEW_APP_URL_KEY"))
                {
                    return;
                }
                ThrottleTimer timer = newAppUrlStore.timer;

                // The dialog is throttled: it only shows when the timer's interval has passed
                // since the last recorded showing.
                boolean elapsed = timer.isIntervalElapsed();
                if (!elapsed)
                {
                    return;
                }
                int title = R.string.newAppAvailableDialogTitle;
                int message = R.string.newAppAvailableDialogSummary;
                int positive = R.string.newAppAvailableDialogPositiveButton;
                int negative = R.string.newAppAvailableDialogNegativeButton;
                DialogFactory.createConfirmDialog(
                        activity, title, message, positive, negative, actionHandler).show();

                // The timestamp is recorded only after the dialog is shown, so the next showing
                // waits a full interval.
                timer.recordTimestamp();
            }
            return;
            case 4 : {

                ConsentFragment f = (ConsentFragment) target;
                // The start fragment is swapped in only while the host activity is alive.
                boolean isActivityAlive = AppUtils.isActivityAlive(f.getActivity());
                if (isActivityAlive) {
                    MasterActivity activity = (MasterActivity) f.requireActivity();
                    // Kept on the activity so it can reach the current content fragment later.
                    activity.contentFragment = MasterActivity.createStartFragment();

                    FragmentManager fm = activity.getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction =
                            fm.beginTransaction();
                    int container = R.id.contentFrame;
                    transaction.replace(container, activity.contentFragment, null);
                    boolean reordering = false;
                    // commit is asynchronous; the replacement takes effect when the fragment
                    // manager next runs its pending transactions.
                    transaction.commit();
                }
            }
            return;
            case 5 : {

                BrowserWebViewClient webViewClient
                        = (BrowserWebViewClient) this.target;
                AdsManager adsManager = AdsManager.getInstance();
                Activity activity = webViewClient.activity;
                boolean adsEnabled =
                        adsManager.adsEnabled;
                // The interstitial is shown only while ads are enabled in AdsManager.
                if (!adsEnabled)
                {
                    return;
                }
                AdManager.showWebBrowsingInterstitial(activity);
            }
            return;
            default : {

                WorkScheduler helper = (WorkScheduler) target;
                // The helper's executor must be a SerialExecutor; the task is queued on it rather
                // than run on this thread.
                TaskRunnable task = new TaskRunnable(helper, 26);
                ((SerialExecutor) helper.executor).enqueue(task);
            }
            return;
        }
    }
}
