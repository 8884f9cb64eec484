package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valnonix.apps.vd.downloadmanager.service.DownloadService;
import worker.ConnectivityJobScheduler;

/**
 * Registered by the running download service: tells it of every connectivity change. Kind 1 is
 * the only one created.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    public final ConnectivityJobScheduler scheduler;
    public final int kind;

    public ConnectivityReceiver(ConnectivityJobScheduler scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scheduler.launcher.sendIntent(new Intent(DownloadService.CONNETIVITY_CHANGE, null, scheduler.launcher.context, scheduler.launcher.serviceClass));
    }
}
