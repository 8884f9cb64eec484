/*
 * A single BroadcastReceiver class serves several unrelated listeners: the type given at
 * construction picks one branch of onReceive, and target holds the object that branch casts and
 * acts on. Branch 0 reloads a DownloadsFragment's list after download responses, 1 resumes a
 * NetworkTask, 2 schedules a connectivity check, 3 classifies the active network for a
 * NetworkTypeObserver, 4 refreshes a ViewController, 5 fans a broadcast out to registered
 * receivers, 6 flags unseen downloads, and any other type may show the after-download
 * interstitial. The target's class must match the type, or the cast throws ClassCastException.
 */
package app.files;

import app.download.tasks.NetworkTask;
import logging.Logger2;
import browser.BaseMoreActionsMenu;
import controllers.ViewController;
import downloadlist.DownloadListAdapter;
import eligibility.AdblockManager;
import common.Analytics;
import intents.DownloadIntents;
import display.InterstitialDisplayer;
import queries.DownloadQuery;
import app.ads.AdsManager;
import app.ads2.AdManager;
import app.interstitial.InterstitialConfig;
import app.interstitial.InterstitialTrigger;
import app.main.FragmentProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.ConnectivityCheck;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.google.android.gms.internal.ads.DisplayInfoCallback;
import com.google.android.gms.internal.ads.MediaUtil;
import com.google.android.gms.internal.ads.ReceiverRegistry;
import x1.NetworkTypeObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public final class DownloadEventReceiver extends BroadcastReceiver {
    // Selects which broadcast this receiver handles and what the target is
    public final int type;
    /**
     * Stays null with the no-argument constructor until assigned; the default branch only reads it
     * once its download check has passed.
     */
    public Object target;

    public DownloadEventReceiver() {
        super();
        // Type 7 matches no numbered case, so a receiver built this way always runs the default
        // branch.
        this.type = 7;
    }

    public DownloadEventReceiver(final Object target, final int type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.type) {
            case 0: {
                try {
                    // Action 6 with status 3 warns that pausing is unsupported, and action 8 with
                    // status 2 reports a failed resume; other responses show nothing but still
                    // refresh the list. For actions 6 and 8, an intent without extras makes
                    // getString throw, which the catch logs, and the refresh is skipped.
                    if (DownloadIntents.parseAction(intent.getAction()) == 6 && DownloadIntents.parseStatus(intent.getExtras().getString("RESPONSE_STATUS_PARAM")) == 3) {
                        Analytics.showToast(context, R.string.downloadPauseNotSupported);
                    }
                    else if (DownloadIntents.parseAction(intent.getAction()) == 8 && DownloadIntents.parseStatus(intent.getExtras().getString("RESPONSE_STATUS_PARAM")) == 2) {
                        Analytics.showToast(context, R.string.downloadResumeFailed);
                    }
                    // Reloads downloads the same way DownloadsFragment.S0 does, with the same
                    // comparator, drops the cached holders before notifyDataSetChanged, then lets
                    // the error and empty-space controllers recompute from the new list.
                    final DownloadsFragment downloadsFragment = (DownloadsFragment) target;
                    final DownloadListAdapter adapter = downloadsFragment.adapter;
                    adapter.getClass();
                    new DownloadQuery(10);
                    final ArrayList downloads = AdblockManager.getInstance().getDownloads();
                    Collections.sort(downloads, new androidx.viewpager.widget.b_2(4));
                    adapter.downloads = downloads;
                    adapter.holdersById.clear();
                    adapter.activeHolders.clear();
                    adapter.notifyDataSetChanged();
                    downloadsFragment.errorController.update();
                    downloadsFragment.emptySpaceController.updateEmptySpace();
                }
                catch (final Exception ex) {
                    // Any failure, including a target that is not a DownloadsFragment, is logged
                    // and the broadcast is otherwise dropped.
                    Logger2.logException(ex);
                    intent.getAction();
                }
                return;
            }
            case 1: {
                // The initial sticky broadcast delivered on registration describes earlier state,
                // so it is ignored; only later broadcasts can resume the task.
                if (isInitialStickyBroadcast()) {
                    break;
                }
                final NetworkTask networkTask = (NetworkTask) target;
                networkTask.getClass();
                // Resumes only when Analytics reports a network; otherwise nothing happens and the
                // task waits for a later broadcast.
                if (Analytics.isNetworkAvailable()) {
                    networkTask.resume();
                    break;
                }
                break;
            }
            case 2: {
                final ConnectivityMonitor monitor = (ConnectivityMonitor) target;
                monitor.getClass();
                // The check is handed to the ConnectivityMonitor.B executor rather than run inline
                // in onReceive.
                final ConnectivityCheck task = new ConnectivityCheck(monitor, 2);
                ConnectivityMonitor.B.execute(task);
                break;
            }
            case 3: {
                // Maps the active network to a connection type code
                final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                // Stays 0 when there is no ConnectivityManager or reading the active network
                // throws SecurityException; 1 is used when no network is connected.
                int networkType = 0;
                detect: {
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo;
                        try {
                            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        }
                        catch (final SecurityException ex) {
                            break detect;
                        }
                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                            final int type = activeNetworkInfo.getType();
                            // getType follows ConnectivityManager constants: Wi-Fi (1) gives 2,
                            // WiMAX (6) gives 5, Ethernet (9) gives 7 and other non-mobile types
                            // give 8, while the mobile types 0, 4 and 5 fall through to the
                            // subtype switch.
                            if (type != 0) {
                                if (type == 1) {
                                    networkType = 2;
                                    break detect;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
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
                            // Subtypes follow TelephonyManager network types: GPRS and EDGE (1, 2)
                            // give 3, the other listed subtypes give 4, LTE (13) gives 5, IWLAN
                            // (18) gives 2, NR (20) can give 9, and anything else, including 0, 16
                            // and 19, gives 6. For example a mobile connection with subtype 15
                            // ends as 4.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    networkType = 3;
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
                                    networkType = 4;
                                    break;
                                case 13:
                                    networkType = 5;
                                    break;
                                case 18:
                                    networkType = 2;
                                    break;
                                case 20:
                                    // When MediaUtil.a is below 29, subtype 20 leaves the value at 0.
                                    if (MediaUtil.a >= 29) {
                                        networkType = 9;
                                    }
                                    break;
                                default:
                                    networkType = 6;
                                    break;
                            }
                        }
                        else {
                            networkType = 1;
                        }
                    }
                }
                final int sdkInt = MediaUtil.a;
                // The target must be the NetworkTypeObserver that receives the result.
                final NetworkTypeObserver networkTypeObserver = (NetworkTypeObserver) this.target;
                // From level 31, a result of 5 is handed to the DisplayInfoCallback callback instead of being
                // reported here. 5 is reported directly only when getting the phone service or
                // registering the callback throws.
                if (sdkInt >= 31 && networkType == 5) {
                    final TelephonyManager telephonyManager;
                    try {
                        telephonyManager = (TelephonyManager)context.getSystemService("phone");
                    }
                    catch (final RuntimeException ex2) {
                        NetworkTypeObserver.updateNetworkType(networkTypeObserver, 5);
                        return;
                    }
                    telephonyManager.getClass();
                    try {
                        final DisplayInfoCallback callback = new DisplayInfoCallback(networkTypeObserver, 0);
                        // The callback is registered with the context's main executor and
                        // unregistered straight after, and the method returns without a direct
                        // report.
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        return;
                    }
                    catch (final RuntimeException ex3) {
                        NetworkTypeObserver.updateNetworkType(networkTypeObserver, 5);
                        return;
                    }
                }
                // Every other result, including 5 when the level is below 31, is reported
                // directly.
                NetworkTypeObserver.updateNetworkType(networkTypeObserver, networkType);
                return;
            }
            // Type 4 only asks its ViewController target to refresh itself.
            case 4: {
                ((ViewController) target).refresh();
                return;
            }
            case 5: {
                final ReceiverRegistry receiverRegistry = (ReceiverRegistry)target;
                // Locks the registry both while reading its map of receivers to filters and while
                // dispatching.
                synchronized (receiverRegistry) {
                    // Matching receivers are gathered first and called afterwards, so no receiver
                    // runs while the map is being iterated.
                    final ArrayList<BroadcastReceiver> list = new ArrayList<>();
                    // Keys are receivers and values their IntentFilters; a receiver matches when
                    // its filter lists the intent's action, and each map entry is checked once.
                    for (final Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) receiverRegistry.y).entrySet()) {
                        if (((IntentFilter)entry.getValue()).hasAction(intent.getAction())) {
                            list.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    for (int size = list.size(), i = 0; i < size; ++i) {
                        final BroadcastReceiver broadcastReceiver = list.get(i);
                        broadcastReceiver.onReceive(context, intent);
                    }
                }
                return;
            }
            case 6: {
                // Records in the NEW_DOWNLOADS_INFO_STORE preferences that unseen downloads exist;
                // apply writes the change asynchronously.
                MyApplication.getInstance().getSharedPreferences("NEW_DOWNLOADS_INFO_STORE", 0).edit().putBoolean("HAS_UNSEEN_DOWNLOADS_KEY", true).apply();
                final BrowserViewContainer browserViewContainer = (BrowserViewContainer) target;
                final BaseMoreActionsMenu baseMoreActionsMenu = browserViewContainer.drawerController;
                // Without a drawer controller only the preference is updated and no badge is
                // refreshed.
                if (baseMoreActionsMenu != null) {
                    baseMoreActionsMenu.refreshBadge();
                    return;
                }
                break;
            }
            default: {
                // Proceeds only when extras are present, the action parses to 2 and the status to
                // 1; checking getExtras first keeps the status lookup from throwing.
                if (intent.getExtras() != null && DownloadIntents.parseAction(intent.getAction()) == 2 && DownloadIntents.parseStatus(intent.getExtras().getString("RESPONSE_STATUS_PARAM")) == 1) {
                    final AdsManager instance = AdsManager.getInstance();
                    final FragmentActivity fragmentHost = ((FragmentProvider) this.target).getFragmentHost();
                    // The interstitial shows only if ads are enabled and the after-download
                    // location is configured; the host activity comes from the FragmentProvider
                    // target.
                    if (instance.adsEnabled && InterstitialConfig.getLocations().contains(InterstitialTrigger.AFTER_DOWNLOAD)) {
                        ((InterstitialDisplayer)AdManager.getInterstitialDisplayer()).show(fragmentHost, "interstitial_after_download");
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }
}
