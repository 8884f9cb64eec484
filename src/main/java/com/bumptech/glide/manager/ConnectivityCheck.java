package com.bumptech.glide.manager;

/** Kind 2: a connectivity change; the monitor checks the network again. */
public final class ConnectivityCheck implements Runnable {
    public final ConnectivityMonitor monitor;
    public final int kind;

    public ConnectivityCheck(ConnectivityMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.monitor.check();
    }
}
