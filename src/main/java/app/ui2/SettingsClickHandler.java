/*
 * Handles clicks and list changes for entries on the settings screen; the action number given at
 * construction picks what a click does. Clicks open the system notification settings, the ad-block
 * settings, the pro store listing, the privacy policy in a browser, the PIN screen, the feedback
 * form or the migration import flow, each started from the settings fragment's context or
 * activity. A list change shows the chosen entry's label as the summary and is accepted.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import analytics.Analytics;
import app.helpers.AppHelpers;
import app.migration.MigrationInfoDialogCallback;
import common.ItemFactory;
import prefs.MessageListener;
import prefs.PreferenceChangeListener;
import app.ui.migration.MigrationPrefs;
import helpers.AppUtils;

import java.io.Serializable;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.FeedBackActivity;
import valnonix.apps.vd.activity.PinEnterActivity;
import valnonix.apps.vd.activity.SettingsActivity;

public final class SettingsClickHandler implements MessageListener, PreferenceChangeListener {

    public final int action;
    public final SettingsActivity.SettingsFragment settingsActivity;

    public SettingsClickHandler(SettingsActivity.SettingsFragment activity, int action) {

        this.action = action;
        this.settingsActivity = activity;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Serializable newValue) {

        ListPreference elem = (ListPreference) preference;
        String value = (String) newValue;
        // newValue must be one of the list's entry values; its index is used directly to fetch the
        // label.
        int currentIndex = elem.findIndexOfValue(value);
        // Entries and values line up by index, so with values ["a", "b"] and entries ["Alpha",
        // "Beta"], choosing "b" gives index 1 and the summary "Beta".
        CharSequence elSetting = elem.getEntries()[currentIndex];
        elem.setSummary(elSetting);

        // Returning true lets the preference save the new value.
        return true;
    }

    @Override
    public void onPreferenceClick(Preference preference) {

        SettingsActivity.SettingsFragment settingsActivity = this.settingsActivity;

        // Action 1 and any number not listed below reach the default branch.
        switch (action) {
            case 0 : {

                // Opens the system notification settings for this app, naming the app through its
                // package in the APP_PACKAGE extra.
                Context context = settingsActivity.requireContext();

                Intent intent = new Intent();
                String action = "android.settings.APP_NOTIFICATION_SETTINGS";
                intent.setAction(action);
                String pkg = context.getPackageName();
                String key = "android.provider.extra.APP_PACKAGE";
                intent.putExtra(key, pkg);

                context.startActivity(intent);
            }
            break;
            case 2 : {

                Context context = settingsActivity.requireContext();

                int defaultValue = AdBlockSettingsActivity.DEFAULT_VALUE;
                // The ad-block screen gets an empty current page URL in its extras.
                Intent intent = new Intent(context, AdBlockSettingsActivity.class);
                Bundle args = new Bundle();
                args.putString("CURRENT_PAGE_URL_PARAM", "");
                intent.putExtras(args);

                context.startActivity(intent);
            }
            break;
            case 3 : {

                // Opens the pro app's store listing and logs the click as an in-house settings
                // event.
                AppHelpers.openProPlayStore(settingsActivity.requireContext());

                Analytics.logEvent("in_house_settings", "video_downloader_pro");
            }
            break;
            case 4 : {

                Context context = settingsActivity.requireContext();
                String privacyPolicy = "https://privacy.example/policy/privacy_policy_vd.html";
                // Chrome is tried first, then any browser; the toast only appears when neither can
                // be started.
                boolean opened = AppUtils.tryStartBrowser(context, privacyPolicy, "com.android.chrome");
                if (!opened) {
                    opened = AppUtils.tryStartBrowser(context, privacyPolicy, null);
                    if (!opened) {
                        Analytics.showToast(context, R.string.webBrowserNotFound);
                    }
                }
            }
            break;
            case 5 : {

                final ComponentActivity activity = settingsActivity.requireActivity();
                ItemFactory.getInstance();
                boolean isPinSet = ItemFactory.isPinSet();
                // Without a PIN set the click does nothing; with one, the PIN screen starts in
                // mode 4 and its result returns to the activity tagged with request code 1002.
                if (isPinSet) {
                    Intent intent = PinEnterActivity.createIntent(activity, 4);
                    int requestNumber = 1002;
                    activity.startActivityForResult(intent, requestNumber);
                }
            }
            break;
            case 6 : {

                Context context = settingsActivity.requireContext();
                Intent activityIntent = settingsActivity.requireActivity().getIntent();
                String currentPageUrl = activityIntent.getStringExtra("current_page_url");
                int defaultValue = FeedBackActivity.DEFAULT_VALUE;
                Intent i = new Intent(context, FeedBackActivity.class);
                // The current page URL is forwarded from the settings activity's intent only when
                // c_2.E accepts it.
                if (com.bumptech.glide.c_2.E(currentPageUrl)) {
                    i.putExtra("current_page_url", currentPageUrl);
                }
                context.startActivity(i);
            }
            break;
            case 7 : {

                boolean dontShowStartMsg = MigrationPrefs.prefs.getBoolean("dontShowMigrationInfoDialog",
                                                                      false);
                // Unless the user has turned the info dialog off, the dialog is shown and its
                // callback, in mode 3, carries on the flow; otherwise the directory picker opens
                // at once.
                if (!dontShowStartMsg) {
                    Context context = settingsActivity.requireContext();
                    MigrationInfoDialogCallback cb
                            = new MigrationInfoDialogCallback(settingsActivity, 3);
                    com.bumptech.glide.c_2.I(
                                    context, R.string.migrationInfoDialogTitleImport, cb).show();
                }
                else {settingsActivity.openDirectoryPicker();}
            }
            break;
            default : {

                Context activity = settingsActivity.requireActivity();
                // Starts the PIN screen in mode 2 without waiting for a result.
                Intent intent = PinEnterActivity.createIntent(activity, 2);
                activity.startActivity(intent);
            }
            break;
        }
    }
}
