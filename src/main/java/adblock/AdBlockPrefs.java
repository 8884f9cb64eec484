/*
 * Reads the ad-block on/off flag from preferences under "adBlockEnable". When the key is missing
 * it falls back to a boolean resource, which is read once when the class loads.
 */
package adblock;

import valnonix.apps.vd.R;

import app.analytics.dispatch.EventDispatcher;
import app.helpers.AppHelpers;
import helpers.AppUtils;

public abstract class AdBlockPrefs {

    public static final EventDispatcher prefs = new EventDispatcher(AppHelpers.preferences, 17);
    public static final boolean enabledDefault = AppUtils.getResourceBoolean(R.bool.adBlockEnableDefaultValue);

    public static boolean isAdBlockEnabled() {
        return prefs.readBoolean("adBlockEnable", AdBlockPrefs.enabledDefault);
    }
}
