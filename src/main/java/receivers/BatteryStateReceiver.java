package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valnonix.apps.vd.downloadmanager.service.DownloadService;
import worker.BatteryJobScheduler;

/**
 * Registered by the running download service: keeps the battery level and charging state, and
 * tells the service when the charging state changes. Kind 1 is the only one created.
 */
public final class BatteryStateReceiver extends BroadcastReceiver {

    public final BatteryJobScheduler scheduler;
    public final int kind;

    public BatteryStateReceiver(BatteryJobScheduler scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean wasCharging = scheduler.charging;
        int oldLevel = scheduler.level;
        scheduler.update(intent);
        if (wasCharging != scheduler.charging || oldLevel != scheduler.level) {
            Intent change = new Intent(DownloadService.BATTERY_CHARGER_STATE_CHANGE, null, scheduler.launcher.context, scheduler.launcher.serviceClass);
            change.putExtra(DownloadService.IS_BATTERY_CHARGING, scheduler.charging);
            scheduler.launcher.sendIntent(change);
        }
    }
}
