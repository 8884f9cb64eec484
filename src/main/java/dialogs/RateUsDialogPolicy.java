/*
 * Decides whether the rating prompt should appear. It never shows after a rating or a permanent
 * dismissal, and needs at least one positive action. It then shows right away if never shown
 * before, or fourteen days after the last show.
 */
package dialogs;

import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

import prompts.PromptState;

public abstract class RateUsDialogPolicy {

	public static final PromptState state;
	
	static {
		state = new PromptState("RateUs");
		{
			state.minPositiveActions = 1;
			state.intervalDays = 14;
		}
	}
	
	public static boolean shouldShow() {
		boolean doShow = false;
		state.open();
		if (!((SharedPreferences) state.prefs).getBoolean("WAS_RATING_GIVEN_KEY", false)) {
			state.open();
			if (!((SharedPreferences) state.prefs).getBoolean("NEVER_SHOW_KEY", false)) {
				state.open();
				if (((SharedPreferences) state.prefs).getInt("POSITIVE_ACTION_COUNT_KEY", 0) >= state.minPositiveActions) {
					state.open();
					// A missing show time is checked explicitly here, so one action and no record
					// give true at once.
					if (((SharedPreferences) state.prefs).contains("LAST_SHOWN_TIME_KEY")) {
						long now = System.currentTimeMillis();
						state.open();
						if ((now - ((SharedPreferences) state.prefs).getLong("LAST_SHOWN_TIME_KEY", 0)) >= TimeUnit.DAYS.toMillis(state.intervalDays)) {
							doShow = true;
						}
					} else {
						doShow = true;
					}
				}
			}
		}
		
		return doShow;
	}
}
