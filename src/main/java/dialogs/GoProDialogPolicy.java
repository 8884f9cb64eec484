/*
 * Decides whether the upgrade prompt should appear. It returns false when the pro package is
 * installed or the prompt was dismissed for good, and it needs at least three positive actions.
 * Without a stored show time it waits thirty days from install; once the prompt has been shown it
 * waits thirty days from the last show.
 */
package dialogs;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import app.helpers.AppHelpers;
import app.ui.dialog.StateHolder;
import common.Checks;

public abstract class GoProDialogPolicy {
	public static final StateHolder state;
	
	static {
		state = new StateHolder("GoProDialog");
		{
			state.firstValue = 3;
			state.secondValue = 30;
			state.thirdValue = 30;
		}
	}
	
	public static boolean shouldShow() {
		boolean isProInstalled = false;
		// getApplicationInfo throws when the package is absent, so any exception leaves
		// isProInstalled false.
		try {
			AppHelpers.application.getPackageManager().getApplicationInfo("valnonix.apps.vd.pro", 0);
			isProInstalled = true;
		} catch (Exception e) {
			
		}
		
		boolean doShow = !isProInstalled;
		
		if(doShow){
			state.open();
			
			
			
			if(!((SharedPreferences) state.prefs).getBoolean("NEVER_SHOW_KEY", false)){
				state.open();
				
				
				
				if (((SharedPreferences) state.prefs).getInt("POSITIVE_ACTION_COUNT_KEY", 0) >= state.firstValue) {
					state.open();
					
					
					
					// If the prompt was never shown and the app was installed 31 days ago, this
					// returns true; at 10 days it falls through and, with no show time, ends
					// false.
					if (!((SharedPreferences) state.prefs).contains("LAST_SHOWN_TIME_KEY")
							&& (System.currentTimeMillis() - Checks.getInstallTime()) >= 
							TimeUnit.DAYS.toMillis(state.secondValue)){
						return doShow;
					}
					
					state.open();
					
					
					
					if (((SharedPreferences) state.prefs).contains("LAST_SHOWN_TIME_KEY")) {
						long now = System.currentTimeMillis();
						state.open();
						if ((now - ((SharedPreferences) state.prefs).getLong("LAST_SHOWN_TIME_KEY", 0)) >=
								TimeUnit.DAYS.toMillis(state.thirdValue)){
							return doShow;
						}
					}
				}
			}
		}
		
		return doShow = false;
	}
}
