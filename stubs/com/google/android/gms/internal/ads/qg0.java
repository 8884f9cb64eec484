// Stand-in for the AdMob SDK's engine refresh task: marks the controller's engine as loaded.
package com.google.android.gms.internal.ads;

import app.download.tasks.DownloadController;

public final class qg0 implements Runnable {

    public final DownloadController controller;
    public final int kind;

    public qg0(DownloadController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (controller.engineLock) {
            controller.registrationStatus = 0;
        }
    }
}
