/*
 * Holds one EventDispatcher over the private preferences file of the mobile data usage dialog,
 * created when the class first loads; the application instance must exist by then.
 */
package dialogs;

import android.content.Context;

import valnonix.apps.vd.application.MyApplication;
import app.analytics.dispatch.EventDispatcher;

public abstract class MobileDataUsageSettings {
	
	public static final EventDispatcher settings = new EventDispatcher(
			MyApplication.getInstance().getSharedPreferences("mobileDataUsageDialogStateSettings", Context.MODE_PRIVATE)
			, 17);
	
}
