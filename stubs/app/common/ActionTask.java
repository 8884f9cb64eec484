// Stand-in for Firebase Analytics' dispatched work: kind 17 tells the host that triggers are available.
package app.common;

import app.analytics.dispatch.AnalyticsHost;

public final class ActionTask implements Runnable {
    public final int kind;
    public Object target;

    public ActionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AnalyticsHost) this.target).onTriggersAvailable();
    }
}
