/*
 * Handles taps on the warnings built by ErrorMessageController: action 0 opens the app's
 * SettingsActivity, action 1 opens the system settings, and any other action turns off the
 * connection-lost notice and dismisses it. Activities start from the owner's context, which must
 * be set before a click.
 */
package app.files;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import logging.Logger2;
import common.Analytics;
import valnonix.apps.vd.activity.SettingsActivity;
import settings.AppSettings;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final ErrorMessageController owner;

    public SettingsClickListener(final ErrorMessageController owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final ErrorMessageController owner = this.owner;
        switch (action) {
            case 0: {
                final Context context = owner.context;
                final int defaultRequestCode = SettingsActivity.defaultRequestCode;
                final Intent intent = new Intent(context, SettingsActivity.class);
                if (com.bumptech.glide.c_2.E("")) {
                    intent.putExtra("current_page_url", "");
                }
                context.startActivity(intent);
                break;
            }
            case 1: {
                final Context context2 = owner.context;
                try {
                    // Devices without a settings activity throw ActivityNotFoundException; it is
                    // logged and its message shown as a toast so the click does not crash.
                    final Intent intent2 = new Intent("android.settings.SETTINGS");
                    context2.startActivity(intent2);
                    return;
                }
                catch (final ActivityNotFoundException ex) {
                    Logger2.logException(ex);
                    Analytics.showMessageToast(0, context2, ex.getMessage());
                    return;
                }
            }
            default: {
                owner.getClass();
                // With this preference false, ErrorMessageController.update skips the
                // connection-lost case on later refreshes.
                AppSettings.appTheme.putBoolean("showDownloadsWithConnectionLostMsg", false);
                owner.dismiss();
                break;
            }
        }
    }
}
