/*
 * Decides whether the app-share prompt should appear, from values kept in the prompt's stored
 * preferences: it must not be dismissed for good, needs at least five positive actions and needs
 * thirty days since it was last shown.
 */
package dialogs;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import prompts.PromptState;

public abstract class AppShareDialogPolicy {
	
	public static final PromptState state;
	
	static {
		state = new PromptState("AppShareDialog");
		{
			state.minPositiveActions = 5;
			state.intervalDays = 30;
		}
	}
	
	public static boolean shouldShow() {
		boolean doShow = false;
		state.open();
		if (!((SharedPreferences) state.prefs).getBoolean("NEVER_SHOW_KEY", false)) {
			state.open();
			if (((SharedPreferences) state.prefs).getInt("POSITIVE_ACTION_COUNT_KEY", 0) >= state.minPositiveActions) {
				long now = System.currentTimeMillis();
				state.open();
				// With no stored show time the default 0 makes the gap the whole clock value, so a
				// first show needs only the action count; five actions and no record give true.
				if ((now - ((SharedPreferences) state.prefs).getLong("LAST_SHOWN_TIME_KEY", 0)) >= TimeUnit.DAYS.toMillis(state.intervalDays)) {
					doShow = true;
				}
			}
		}
		
		return doShow;
	}
}
