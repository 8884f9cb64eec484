/*
 * Handles the consent screen's buttons. Action 0 records ad consent and the accepted policy
 * version, then posts a SwitchRunnable for the fragment to the main thread; any other action id
 * exits the application from the fragment's activity.
 */
package app.main;

import android.content.SharedPreferences;
import android.view.View;

import app.helpers.AppHelpers;
import app.helpers.AppThreads;
import app.analytics.dispatch.EventDispatcher;
import settings.AppSettings;
import app.ui2.SwitchRunnable;

public final class ConsentClickListener implements View.OnClickListener {

    public final int actionId;
    public final ConsentFragment fragment;

    public ConsentClickListener(final ConsentFragment fragment, final int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.actionId) {
            case 0:
                EventDispatcher settings = AppSettings.appTheme;
                // Personalized-ads consent and policy version 2 go to the same preferences; the
                // version is written with apply, so that write is asynchronous.
                settings.saveBoolean("userConsentSettingsPersonalizeAds", true);
                ((SharedPreferences) settings.target).edit().putInt("currentAcceptedPolicyVersion", 2).apply();

                AppThreads.runOnMainThread(new SwitchRunnable(this.fragment, 4));
                break;
            default:
                AppHelpers.exitApplication(this.fragment.requireActivity()); // stop the application
        }
    }
}
