// Stand-in for the AdMob SDK's engine load callback: ends the load trace and clears the update
// state of the controller.
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

import app.download.tasks.DownloadController;

public final class ml_2 implements Runnable {

    public final DownloadController controller;
    public final ql_2 holder;
    public final vn0 trace;

    public ml_2(DownloadController controller, ql_2 holder, vn0 trace) {
        this.controller = controller;
        this.holder = holder;
        this.trace = trace;
    }

    @Override
    public void run() {
        trace.endTime = SystemClock.elapsedRealtime();
        synchronized (controller.engineLock) {
            if (controller.javascriptEngine == holder) {
                controller.registrationStatus = 0;
            }
        }
    }
}
