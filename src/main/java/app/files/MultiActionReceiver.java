/*
 * One BroadcastReceiver class serving several unrelated targets, picked by the kind fixed at
 * construction. Kind 0 refreshes a FileViewFragment after download broadcasts, kind 1 resumes or
 * stops downloads depending on Analytics.isNetworkConnected, kinds 2 and 3 forward to audio
 * listeners, kind 4 hands intents to an EventSink, kind 5 tracks lock state, and every other kind
 * handles measurement trigger broadcasts. Each case casts target, so target must match its kind.
 */
package app.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.AudioNoisyListener;
import com.google.android.gms.internal.ads.AudioCapabilitiesTracker;
import com.google.android.gms.internal.measurement.m9_2;

import intents.DownloadIntents;

import app.analytics.dispatch.AnalyticsFlags;
import app.analytics.dispatch.AnalyticsHost;
import app.analytics.dispatch.ArrayImmutableList;

import app.audio.IntentParser;
import app.audio.Resolver;

import app.audio.config.ConfigHolder;

import app.common.ActionTask;

import app.download.tasks.DownloadController;

import app.events.EventSink;

import app.lock.LockScreenChecker;

import logging.Logger2;

import settings.AppSettings;

import app.ui.files.FileListAdapter;

import messages.Analytics;

public final class MultiActionReceiver extends BroadcastReceiver {
    /**
     * 0 to 5 select a named case; 6, set by the single-argument constructor, and any other value
     * fall to the analytics branch.
     */
    public final int kind;
    /**
     * Cast to a different class in each case, so a mismatched kind and target fails at the cast.
     */
    public final Object target;

    public MultiActionReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // kind selects which target this receiver serves
        switch (this.kind) {
            case 0:
                {
                    // Any exception while parsing or refreshing is logged and the broadcast is
                    // dropped without rethrowing.
                    int parseAction;
                    try {
                        parseAction = DownloadIntents.parseAction(intent.getAction());
                    } catch (Exception e) {
                        Logger2.logError(e);
                        intent.getAction();
                        return;
                    }
                    FileViewFragment fileViewFragment = (FileViewFragment) this.target;
                    try {
                        // download broadcasts refresh the list while the download directory is shown
                        if (parseAction == 13) {
                            FileListAdapter currentAdapter = fileViewFragment.currentAdapter();
                            String str = currentAdapter.currentPath;
                            if (str.equals(AppSettings.getDownloadDirectory())) {
                                fileViewFragment.refreshAdapter();
                            }
                            return;
                        }
                        if (DownloadIntents.parseAction(intent.getAction()) == 15) {
                            FileListAdapter currentAdapter2 = fileViewFragment.currentAdapter();
                            String str2 = currentAdapter2.currentPath;
                            if (str2.equals(AppSettings.getDownloadDirectory())) {
                                fileViewFragment.refreshAdapter();
                            }
                        }
                        return;
                    } catch (Exception e) {
                        Logger2.logError(e);
                        intent.getAction();
                        return;
                    }
                }
            case 1:
                // Ignores the sticky value delivered at registration, so only later broadcasts
                // resume downloads or stop them all with an error.
                if (!isInitialStickyBroadcast()) {
                    DownloadController downloadTask = (DownloadController) this.target;
                    downloadTask.getClass();
                    if (Analytics.isNetworkConnected()) {
                        downloadTask.resumeDownloadsWithoutResponse();
                        return;
                    } else {
                        downloadTask.stopAllWithError(false);
                        return;
                    }
                }
                return;
            case 2:
                ((AudioNoisyListener) this.target).c();
                return;
            case 3:
                // The sticky value delivered at registration is skipped here as well, so `AudioCapabilitiesTracker.a`
                // runs only for broadcasts that arrive afterwards.
                if (!isInitialStickyBroadcast()) {
                    AudioCapabilitiesTracker hg0Var = (AudioCapabilitiesTracker) this.target;
                    hg0Var.a(IntentParser.parseIntent(context, intent, (ConfigHolder) hg0Var.E, (Resolver) hg0Var.D));
                    return;
                }
                return;
            case 4:
                // A null intent is ignored rather than forwarded.
                if (intent != null) {
                    EventSink eventSink = (EventSink) this.target;
                    eventSink.handleIntent(intent);
                    return;
                }
                return;
            case 5:
                // USER_PRESENT sets unlocked and SCREEN_OFF clears it; any other action leaves the
                // flag as it was.
                String action = intent.getAction();
                LockScreenChecker lockScreenChecker = (LockScreenChecker) this.target;
                if ("android.intent.action.USER_PRESENT".equals(action)) {
                    lockScreenChecker.unlocked = true;
                    return;
                }
                if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    lockScreenChecker.unlocked = false;
                }
                return;
            default:
                AnalyticsHost analyticsHost = (AnalyticsHost) this.target;
                // Null intents, null actions and unknown actions are each logged as a warning and
                // otherwise ignored.
                if (intent == null) {
                    AnalyticsHost.checkLogger(analyticsHost.logger);
                    analyticsHost.logger.warnings.log("App receiver called with null intent");
                    return;
                }
                String action2 = intent.getAction();
                if (action2 == null) {
                    AnalyticsHost.checkLogger(analyticsHost.logger);
                    analyticsHost.logger.warnings.log("App receiver called with null action");
                    return;
                } else {
                    if (!action2.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        AnalyticsHost.checkLogger(analyticsHost.logger);
                        analyticsHost.logger.warnings.log("App receiver called with unknown action");
                        return;
                    }
                    m9_2.a();
                    // With the trigger-notification flag disabled the broadcast is dropped without
                    // a log entry; otherwise an ActionTask bound to the host is run on the
                    // scheduler's worker.
                    if (!analyticsHost.config.isEnabled(null, AnalyticsFlags.TRIGGER_NOTIFICATIONS)) {
                        return;
                    }
                    AnalyticsHost.checkLogger(analyticsHost.logger);
                    analyticsHost.logger.verbose.log("App receiver notified triggers are available");
                    ArrayImmutableList arrayImmutableList = analyticsHost.scheduler;
                    AnalyticsHost.checkLogger(arrayImmutableList);
                    ActionTask actionTask = new ActionTask(17);
                    actionTask.target = analyticsHost;
                    arrayImmutableList.runOnWorker(actionTask);
                    return;
                }
        }
    }

    /**
     * Kind 6 routes every broadcast to the analytics branch.
     */
    public MultiActionReceiver(AnalyticsHost analyticsHost) {
        this.kind = 6;
        this.target = analyticsHost;
    }
}
