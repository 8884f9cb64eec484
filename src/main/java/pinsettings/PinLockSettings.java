package pinsettings;

import app.analytics.dispatch.EventDispatcher;
import settings.AppSettings;
import valnonix.apps.vd.R;

/**
 * The PIN lock settings of the settings screen (pinLockEnable, pinLockTimeout in seconds,
 * pinLockSelectedRecoveryQuestion), kept with the other settings.
 */
public abstract class PinLockSettings {

    public static final EventDispatcher store = AppSettings.appTheme;

    public static final boolean enableDefault = helpers.AppUtils.getResourceBoolean(R.bool.pinLockEnableDefaultValue);

    public static final String timeoutDefault = helpers.AppUtils.getStringResource(R.string.pinLockTimeoutDefaultValue);
}
