/*
 * Dialog button handler for the mobile data usage prompt. Only mode 0 acts: it lets downloads use
 * any network, sends the new-settings intent to DownloadService and logs a conversion. Other modes
 * do nothing, and the pressed button is not checked.
 */
package dialogs;

import android.content.DialogInterface;
import android.content.Intent;

import launcher.ServiceLauncher;
import analytics.Analytics;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import applauncher.AppServiceLauncher;
import settings.AppSettings;

public final class MobileDataClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	
	public MobileDataClickListener(int mode) {
		this.mode = mode;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (mode) {
		case 0: 
			// Allows downloads on any network and tells the download service about it
			AppSettings.appTheme
			.putString("downloadInterface", "ANY");
			
			ServiceLauncher poster
			= new AppServiceLauncher(10);
			
			// The intent names DownloadService explicitly and is built on the launcher's
			// application context.
			poster.sendIntent(new Intent("DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND", null, 
					(MyApplication)poster
					.context, DownloadService.class));
			
			Analytics.logEvent("impression_conversion", "mobile_data_usage_popup");
			
			break;
		}
	}
}
