/*
 * Turns the system power-connected and power-disconnected broadcasts into one
 * BATTERY_CHARGER_STATE_CHANGE intent for DownloadService. The IS_BATTERY_CHARGING extra carries
 * true for connected and false for disconnected. Any other action is ignored, and exceptions go to
 * Tracker instead of being thrown.
 */
package valnonix.apps.vd.downloadmanager.receiver;

import launcher.ServiceLauncher;

import applauncher.AppServiceLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tracking.Tracker;

import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

public class PowerConnectDisconnectReceiver
  extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    try {
      // A broadcast with no action is dropped before the equals calls below, which would otherwise
      // dereference null.
      if (intent.getAction() == null)
        return;

      if (intent.getAction().equals(Intent.ACTION_POWER_CONNECTED)) {
        ServiceLauncher launcher =
            new AppServiceLauncher(10);

        Intent serviceIntent =
            new Intent(DownloadService.BATTERY_CHARGER_STATE_CHANGE, null,
                (MyApplication) launcher.context, DownloadService.class);

        // ACTION_POWER_CONNECTED sends true. The disconnected branch below sends false under the
        // same key.
        serviceIntent.putExtra(DownloadService.IS_BATTERY_CHARGING, true);

        launcher.sendIntent(serviceIntent);
      }
      else if (intent.getAction().equals(Intent.ACTION_POWER_DISCONNECTED)) {
        ServiceLauncher launcher =
            new AppServiceLauncher(10);

        Intent serviceIntent =
            new Intent(DownloadService.BATTERY_CHARGER_STATE_CHANGE, null,
                (MyApplication) launcher.context, DownloadService.class);

        serviceIntent.putExtra(DownloadService.IS_BATTERY_CHARGING, false);

        launcher.sendIntent(serviceIntent);
      }
    } catch (Exception e) {
      Tracker.track(e);
    }
  }

}
