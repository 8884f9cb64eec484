package com.bumptech.glide.manager;

/** Kind 2: a connectivity change; the monitor checks the network again. */
public final class s_2 implements Runnable {
    public final t_2 monitor;
    public final int kind;

    public s_2(t_2 monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.monitor.check();
    }
}
