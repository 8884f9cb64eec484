/*
 * Turns the two charger broadcasts into a charging flag on the shared scheduler and a
 * charger-state intent to the service, carrying that flag.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valnonix.apps.vd.downloadmanager.service.DownloadService;
import worker.BatteryJobScheduler;

/**
 * Registered by the running download service: tells it when the charger is connected or
 * disconnected. Kind 1 is the only one created.
 */
public final class PowerReceiver extends BroadcastReceiver {

    public final BatteryJobScheduler scheduler;
    public final int kind;

    public PowerReceiver(BatteryJobScheduler scheduler, int kind) {
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any action other than connected or disconnected returns here and leaves the flag and the
        // service untouched.
        boolean connected = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
        if (!connected && !Intent.ACTION_POWER_DISCONNECTED.equals(intent.getAction())) {
            return;
        }
        // BatteryStateReceiver reads this flag as its previous state before its next update.
        scheduler.charging = connected;
        Intent change = new Intent(DownloadService.BATTERY_CHARGER_STATE_CHANGE, null, scheduler.launcher.context, scheduler.launcher.serviceClass);
        change.putExtra(DownloadService.IS_BATTERY_CHARGING, connected);
        scheduler.launcher.sendIntent(change);
    }
}
