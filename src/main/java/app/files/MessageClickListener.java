/*
 * Click handler for MessageController's battery optimisation notice: action 0 opens the battery
 * optimisation settings, and every other action turns the notice off and dismisses it.
 */
package app.files;

import helpers.AppUtils;
import settings.AppSettings;

import android.content.Context;
import android.os.Build;
import android.view.View;

public final class MessageClickListener implements View.OnClickListener {
    public final int action;
    public final MessageController owner;

    public MessageClickListener(final MessageController owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                final var SDK_INT = Build.VERSION.SDK_INT;
                final var format = owner;
                // Below API 23 there are no battery optimisation settings, so the click does
                // nothing.
                if (SDK_INT >= Build.VERSION_CODES.M) {
                    // primaryListener must hold a Context here; DownloadsFragment stores the
                    // message container's context in it.
                    AppUtils.openBatteryOptimizationSettings((Context) format.primaryListener);
                }
                else {
                    format.getClass();
                }
                break;
            }
            default: {
                final var v = owner;
                v.getClass();
                // With this preference false, MessageController.update in mode 0 hides the notice
                // from then on.
                AppSettings.appTheme.putBoolean("showPowerSavingOnMsg", false);
                v.dismiss();
                break;
            }
        }
    }
}
