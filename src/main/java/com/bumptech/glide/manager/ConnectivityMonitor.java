/*
 * Keeps whether the device is connected in a volatile flag, so a check run on B's single
 * background thread is seen by readers on other threads.
 */
package com.bumptech.glide.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Keeps whether the device is connected; B is the thread the checks run on. */
public final class ConnectivityMonitor {
    public static final Executor B = Executors.newSingleThreadExecutor();

    public final Context context;
    public volatile boolean connected;

    public ConnectivityMonitor(Context context) {
        this.context = context;
    }

    public void check() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        this.connected = info != null && info.isConnected();
    }
}
