package promo;

import android.content.pm.PackageManager;

import app.helpers.AppHelpers;

/**
 * Whether the in-house offers (the pro version, the stream recorder app) are worth showing: only
 * while that app is not installed.
 */
public final class Checks {

    public static boolean shouldShowProOffer() {
        return !isInstalled("valnonix.apps.vd.pro");
    }

    public static boolean shouldShowStreamRecorderOffer() {
        return !isInstalled("valnonix.apps.sr");
    }

    public static boolean isInstalled(String packageName) {
        try {
            AppHelpers.application.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
