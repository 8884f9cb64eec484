/*
 * Shows the download list screen: S0 inflates the layout and wires a DownloadListAdapter, a
 * divider, an add button and controllers for messages, errors and free space. A
 * DownloadEventReceiver of type 0 pointing back at this fragment is registered for the download
 * response actions in b and unregistered in e, and on each response it reloads the adapter and
 * refreshes the error and empty-space controllers. The adapter's reset callback is added to
 * AdsManager in S0 and removed in onDestroy, so the two must stay paired.
 */
package app.files;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zz0;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;

import app.ads.AdsManager;
import app.compat.CompatHelper;
import app.helpers.AppHelpers;
import app.ui.listeners.ClickHandler;
import sg.InsetDividerDecoration;
import downloadlist.DownloadItemHolder;
import downloadlist.DownloadListAdapter;
import downloadlist.ResetCallback;
import eligibility.AdblockManager;
import l7.ViewHelper;
import emptyspace.ImmutableBuilder;
import logging.Logger2;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import observers.DownloadListObserver;
import queries.DownloadQuery;

public final class DownloadsFragment extends zz0 {
    /**
     * Runs refreshTask on the looper that AppHelpers returns.
     */
    public final Handler handler;

    public final DownloadEventReceiver broadcastReceiver;
    public RecyclerView downloadList;
    public ImmutableBuilder emptySpaceController;
    public MessageController messageController;
    public View emptyView;
    public ErrorMessageController errorController;

    public View rootView;

    public final androidx.activity.e_2 refreshTask;

    public DownloadListAdapter adapter;

    /**
     * 1000 on devices with at most 1 GiB of total memory, 100 on larger ones.
     */
    public final long memoryLimit;

    public DownloadsFragment() {
        super();
        // Created once per fragment and reused by every registration in b and the unregistration
        // in e.
        this.broadcastReceiver = new DownloadEventReceiver(this, 0);
        this.handler = new Handler(AppHelpers.getOrPrepareLooper());
        this.refreshTask = new androidx.activity.e_2(this, 13);
        final Context instance = MyApplication.getInstance();
        final ActivityManager activityManager = (ActivityManager)instance.getSystemService("activity");
        instance.getResources();
        final ActivityManager.MemoryInfo outMemoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outMemoryInfo);
        // 1073741824 bytes is 1 GiB, so a device reporting 2 GiB gets 100 and one reporting
        // exactly 1 GiB gets 1000.
        this.memoryLimit = (outMemoryInfo.totalMem <= 1073741824L) ? 1000L : 100L;
    }

    @Override
    public final View S0(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.download_vc, viewGroup, false);
        this.rootView = view;
        final DownloadListAdapter listAdapter = new DownloadListAdapter();
        // holdersById and activeHolders must be set before the receiver's refresh clears them and
        // before onDestroy iterates activeHolders.
        listAdapter.holdersById = new HashMap<>(8);
        listAdapter.activeHolders = new HashSet<>(4);
        new DownloadQuery(10);
        // Loads downloads and sorts them with the same comparator the receiver uses on refresh, so
        // the first load and later reloads share one order.
        final ArrayList downloads = AdblockManager.getInstance().getDownloads();
        Collections.sort(downloads, new androidx.viewpager.widget.b_2(4));
        listAdapter.downloads = downloads;
        // The reset callback is kept on the adapter so onDestroy can remove the same instance from
        // AdsManager's listeners.
        listAdapter.resetCallback = new ResetCallback(listAdapter, 0);
        // Taken after downloads are assigned, so the count reflects the initial list.
        listAdapter.lastItemCount = listAdapter.countItems();
        AdsManager.getInstance().addListener(listAdapter.resetCallback);
        this.adapter = listAdapter;
        listAdapter.registerAdapterDataObserver(new DownloadListObserver(this, 3));
        (this.downloadList = ((RecyclerView)view.findViewById(R.id.downloadList))).setAdapter(this.adapter);
        final RecyclerView recyclerView = this.downloadList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this.k()));
        final RecyclerView decoratedList = this.downloadList;
        final Context context = this.k();
        final ViewHelper dividerBuilder = new ViewHelper(context);
        // Divider insets come from dimension resources, and the built InsetDrawable is drawn
        // between rows.
        dividerBuilder.setInsetStart(R.dimen.downloadVcItemDividerStart);
        dividerBuilder.setInsetEnd(R.dimen.downloadVcItemDividerEnd);
        final InsetDrawable divider = dividerBuilder.build();
        decoratedList.addItemDecoration(new InsetDividerDecoration(divider, true));
        this.emptyView = view.findViewById(R.id.downloadEmptyView);
        final View rootView = this.rootView;
        final FrameLayout messageContainer = (FrameLayout)rootView.findViewById(R.id.messageContainer);
        final MessageController messageController = new MessageController(messageContainer);
        // Wiring must match MessageController.update in mode 0: primaryListener holds a Context
        // for the power-service check, secondaryListener (action 0) opens battery settings, and
        // argument (action 1) turns the notice off.
        messageController.secondaryListener = new MessageClickListener(messageController, 0);
        messageController.argument = new MessageClickListener(messageController, 1);
        messageController.primaryListener = messageContainer.getContext();
        this.messageController = messageController;
        final FrameLayout errorContainer = (FrameLayout)rootView.findViewById(R.id.errorMessageContainer);
        final ErrorMessageController errorController = new ErrorMessageController(errorContainer);
        // Action 0 opens the app settings screen, action 1 the system settings, and action 2 hides
        // the connection-lost message for good.
        errorController.primaryListener = new SettingsClickListener(errorController, 0);
        errorController.secondaryListener = new SettingsClickListener(errorController, 1);
        errorController.settingsListener = new SettingsClickListener(errorController, 2);
        // The settings listeners start their activities from this context.
        errorController.context = errorContainer.getContext();
        this.errorController = errorController;
        final View emptySpaceRoot = this.rootView;
        final ImmutableBuilder emptySpace = new ImmutableBuilder();
        final View emptySpaceContainer = emptySpaceRoot.findViewById(R.id.emptySpaceContainer);
        emptySpace.container = emptySpaceContainer;
        final TextView emptySpaceAmount = (TextView)emptySpaceContainer.findViewById(R.id.emptySpaceAmount);
        emptySpace.amountView = emptySpaceAmount;
        emptySpace.defaultTextColor = emptySpaceAmount.getTextColors().getDefaultColor();
        this.emptySpaceController = emptySpace;
        final FloatingActionButton viewFabButton = (FloatingActionButton) this.rootView.findViewById(R.id.downloadAddButton);
        viewFabButton.setImageResource(R.drawable.ic_download_black_24dp);
        viewFabButton.setOnClickListener(new ClickHandler(this, 11));
        return this.rootView;
    }

    @Override
    public final void b() {
        super.b();
        // Posts refreshTask onto the handler's looper; e removes pending posts of the same
        // instance.
        this.handler.post(this.refreshTask);
        final DownloadEventReceiver receiver = this.broadcastReceiver;
        // Seven registrations of one receiver, one per response action; e undoes them with a
        // single unregisterLocalReceiver call on that receiver.
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_START_RESP"));
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_RESTART_RESP"));
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_REMOVE_RESP"));
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_PAUSE_RESP"));
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_RESUME_RESP"));
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_FINISH_RESP"));
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));
        final Handler handler = new Handler(AppHelpers.getOrPrepareLooper());
        // A zero-delay post queues the task on the looper instead of running it inside b.
        handler.postDelayed(new androidx.activity.b_2(this, 12), 0L);
        this.j().setTitle(R.string.downloadViewContainerTitle);
    }

    @Override
    public final void e() {
        super.e();
        // Only pending posts of refreshTask are removed; the zero-delay task posted in b is a
        // separate instance and is not cancelled here.
        this.handler.removeCallbacks(this.refreshTask);
        CompatHelper.unregisterLocalReceiver(this.broadcastReceiver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final DownloadListAdapter adapter = this.adapter;
        // Assumes S0 has run, since adapter is only assigned there; each holder still active has
        // its item destroyed.
        for (final DownloadItemHolder itemHolder : (HashSet<DownloadItemHolder>) adapter.activeHolders) {
            itemHolder.item.destroy();
        }
        // Removes the same ResetCallback instance that S0 added, so AdsManager stops calling into
        // this adapter.
        final AdsManager instance = AdsManager.getInstance();
        final ResetCallback resetCallback = adapter.resetCallback;
        ((ArrayList) instance.listeners).remove(resetCallback);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Recomputes free space and the battery notice each time the fragment resumes; the error
        // controller is refreshed by the receiver instead.
        this.emptySpaceController.updateEmptySpace();
        this.messageController.update();
        Logger2.logScreen("downloads");
    }

    @Override
    public final View u0() {
        // Null until S0 has inflated the layout.
        return this.rootView;
    }
}
