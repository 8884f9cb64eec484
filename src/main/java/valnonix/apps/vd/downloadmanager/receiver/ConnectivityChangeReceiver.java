/*
 * Forwards every broadcast it receives, whatever its action, to DownloadService as a
 * CONNETIVITY_CHANGE intent. Any exception from building or sending that intent is reported to
 * Tracker and swallowed, so onReceive never throws.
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

public class ConnectivityChangeReceiver
  extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    try {
      ServiceLauncher launcher = new AppServiceLauncher(10);
      launcher.sendIntent(
          new Intent(DownloadService.CONNETIVITY_CHANGE, null,
              (MyApplication) launcher.context, DownloadService.class));
    } catch (Exception e) {
      // Failures are recorded and not rethrown, so the broadcast itself never crashes the process.
      Tracker.track(e);
    }
  }

}
