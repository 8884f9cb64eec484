/*
 * Receives broadcasts for several unrelated owners, picking the branch by the type given at
 * construction and casting target to the class that branch expects. Type 0 refreshes a
 * FileListFragment on download broadcasts while it shows the download directory, and type 1
 * resumes or stops a DownloadController's downloads and re-reads its network info. Types 2 to 5
 * notify a DeviceStateListener, forward media buttons to a session, update a NetworkStateTracker,
 * and show ad-block dialogs or reload tabs in a BrowserViewContainer. Any other type maps the
 * active connection to a code and reports it to a NetworkTypeObserver.
 */
package app.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.google.android.gms.internal.ads.DisplayInfoCallback;
import com.google.android.gms.internal.ads.DeviceStateListener;

import adblock.DialogCancelListener;
import adblock.DialogOkListener;

import b5.LogSink;

import logging.Logger2;

import app.download.tasks.DownloadController;

import d4.ValuesCollection;

import app.ads.AdsManager;

import app.dialogs.DialogBuilder;

import settings.AppSettings;

import i5.NetworkStateTracker;

import java.util.ArrayList;

import app.ui.wrap.NetworkInfoProvider;

import app.tabs.FindableTab;

import app.tabs.TabManager;

import valnonix.apps.vd.R;

import intents.DownloadIntents;

import app.util2.CommonUtils;

import x1.CompatUtil;
import x1.NetworkTypeObserver;

import bookmarks.DialogResult;

import app.dialogs.DialogBuilder;

public final class FileStorageReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive; target's class must match the branch, or the cast there
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public FileStorageReceiver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Kept only for mobile subtypes 1 and 2 in the default branch; every other subtype
        // overwrites it.
        int mobileType = 3;
        int networkType = 0;
        Object target = this.target;
        switch (this.type) {
            case 0: {
                int actionId;
                try {
                    // A parse failure is logged and the broadcast is dropped.
                    actionId = DownloadIntents.parseAction(intent.getAction());
                } catch (Exception exception) {
                    Logger2.error(exception);
                    intent.getAction();
                    return;
                }
                FileListFragment fragment = (FileListFragment) target;
                try {
                    // Both recognised action ids refresh only while the current list is exactly
                    // the download directory, compared as strings, so a subfolder of it is not
                    // refreshed.
                    if (actionId == 13) {
                        if (fragment.getFileAdapter().currentPath.equals(AppSettings.getDownloadDirectory())) {
                            fragment.refreshIfNotEmpty();
                        }
                        return;
                    }
                    if (DownloadIntents.parseAction(intent.getAction()) == 15
                            && fragment.getFileAdapter().currentPath.equals(AppSettings.getDownloadDirectory())) {
                        fragment.refreshIfNotEmpty();
                    }
                    return;
                } catch (Exception exception) {
                    Logger2.error(exception);
                }
                intent.getAction();
                return;
            }
            case 1:
                // isInitialStickyBroadcast is true for the value replayed at registration, so only
                // later broadcasts act.
                if (!isInitialStickyBroadcast()) {
                    DownloadController controller = (DownloadController) target;
                    // Without download interface support every download is stopped; otherwise
                    // downloads resume.
                    if (!CommonUtils.isDownloadInterfaceSupported()) {
                        controller.stopAllWithError(false);
                    } else {
                        controller.resumeDownloadsWithoutResponse();
                    }
                    NetworkInfoProvider networkState = (NetworkInfoProvider) controller.networkState;
                    NetworkInfoProvider provider = (NetworkInfoProvider) networkState.content;
                    // Re-reads the stored info for types 1 and 0 through the provider held in
                    // networkState's content.
                    networkState.wifiInfo = provider.forType(1);
                    networkState.mobileInfo = provider.forType(0);
                }
                return;
            case 2: {
                DeviceStateListener c_22 = (DeviceStateListener) target;
                c_22.c(3);
                return;
            }
            case 3:
                // Only media button intents carrying a key event are passed on to
                // dispatchMediaButtonEvent of the controller reached through target's session.
                if (CompatUtil.areEqual(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                    Uri data = intent.getData();
                    if (CompatUtil.areEqual(data, data)) {
                        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                        if (keyEvent != null) {
                            ((android.support.v4.media.session.MediaControllerApi21) ((ValuesCollection) target).session.impl.compat).a
                                    .dispatchMediaButtonEvent(keyEvent);
                        }
                    }
                }
                return;
            case 4:
                // Intent and action are checked for null first, so an intent without an action is
                // ignored.
                if (intent != null && intent.getAction() != null
                        && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    LogSink log = LogSink.getInstance();
                    int trackerId = NetworkStateTracker.TRACKER_ID;
                    log.log();
                    NetworkStateTracker tracker = (NetworkStateTracker) target;
                    // The tracker's state is replaced by a fresh readState on each connectivity
                    // change.
                    tracker.setState(tracker.readState());
                }
                return;
            case 5: {
                String action = intent.getAction();
                String param = "";
                // A parsing error shows a dialog naming the filter, and a whitelist change reloads
                // tabs; any other action does nothing.
                if (action != null && action.equals("ADBLOCK_PARSING_ERROR_MSG")) {
                    BaseBundle extras = intent.getExtras();
                    String filterName = extras != null
                            ? extras.getString("ADBLOCK_PARSING_ERROR_MSG_FILTER_NAME_PARAM", "")
                            : param;
                    DialogResult result = new DialogResult();
                    // A dialog needs the browser's activity, not the broadcast's application
                    // context.
                    DialogBuilder builder = new DialogBuilder(((BrowserViewContainer) target).getContext());
                    builder.setTitle(R.string.adBlockSubscribeErrorDialogTitle);
                    String message = context.getString(R.string.adBlockSubscribeErrorDialogSummary, filterName);
                    DialogBuilder params = builder;
                    params.setMessage(message);
                    builder.setPositiveButton(R.string.okButton, new DialogOkListener(result, 0));
                    params.setOnCancelListener(new DialogCancelListener(result, 0));
                    builder.create().show();
                } else {
                    String action1 = intent.getAction();
                    if (action1 != null && action1.equals("ADBLOCK_WHITE_LIST_MODIFIED_MSG")) {
                        TabManager tabManager = ((BrowserViewContainer) target).tabManager;
                        BaseBundle extras = intent.getExtras();
                        if (extras != null) {
                            param = extras.getString("ADBLOCK_WHITE_LIST_MODIFIED_MSG_HOSTNAME_PARAM", "");
                        }
                        // A tab reloads when its current URL contains the hostname anywhere, so
                        // longer hosts and paths that include that text match too.
                        for (FindableTab tab : (ArrayList<FindableTab>) tabManager.tabs) {
                            if (tab.getCurrentUrl() != null && tab.getCurrentUrl().contains(param)) tab.reload();
                        }
                    }
                }
                return;
            }
            default: {
                // Handles every type other than 0 to 5.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Maps the active connection to a network type code; stays 0 when it cannot be read
                detect: {
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo;
                        try {
                            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException securityException) {
                            break detect;
                        }
                        // A missing or disconnected network gives 1; connected networks are mapped
                        // by type and subtype.
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            int connectionType = activeNetworkInfo.getType();
                            // ConnectivityManager type 1 (wifi) gives 2, 9 (ethernet) gives 7, 6
                            // (WiMAX) gives 5, and any other non-mobile type gives 8. Types 0, 4
                            // and 5, the mobile ones, fall through to the subtype switch.
                            if (connectionType != 0) {
                                if (connectionType == 1) {
                                    networkType = 2;
                                    break detect;
                                }
                                if (connectionType != 4 && connectionType != 5) {
                                    if (connectionType != 6) {
                                        if (connectionType != 9) {
                                            networkType = 8;
                                            break detect;
                                        }
                                        networkType = 7;
                                        break detect;
                                    }
                                    networkType = 5;
                                    break detect;
                                }
                            }
                            // Telephony subtypes 1 and 2 keep 3, LTE (13) gives 5, IWLAN (18)
                            // gives 2, and NR (20) gives 9 on SDK 29 and later and 0 before. The
                            // other listed subtypes give 4, and unlisted ones give 6. Example:
                            // connected mobile with subtype 13 ends as 5.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    mobileType = 4;
                                    break;
                                case 13:
                                    mobileType = 5;
                                    break;
                                case 18:
                                    mobileType = 2;
                                    break;
                                case 20:
                                    mobileType = CompatUtil.sdkInt >= 29 ? 9 : 0;
                                    break;
                                default:
                                    mobileType = 6;
                                    break;
                            }
                            networkType = mobileType;
                        } else {
                            networkType = 1;
                        }
                    }
                }
                int sdkInt = CompatUtil.sdkInt;
                NetworkTypeObserver observer = (NetworkTypeObserver) target;
                // On SDK 31 and later a result of 5 is not reported directly. A TelephonyManager
                // callback is registered on the main executor and unregistered at once, and 5 is
                // reported here only if that throws a RuntimeException.
                if (sdkInt >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        DisplayInfoCallback callback = new DisplayInfoCallback(observer, 1);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch (RuntimeException runtimeException) {
                        NetworkTypeObserver.updateNetworkType(observer, 5);
                    }
                } else {
                    NetworkTypeObserver.updateNetworkType(observer, networkType);
                }
                return;
            }
        }
    }
}
