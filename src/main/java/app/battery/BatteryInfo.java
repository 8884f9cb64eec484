/*
 * Reads the last battery broadcast without registering a listener and returns its extras, falling
 * back to a full, AC-plugged bundle when none is available; FLAGS lists the three plug-type
 * constants.
 */
package app.battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import app.helpers.AppHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BatteryInfo {
    /**
     * A null receiver with the battery-changed filter returns the last sticky battery intent, or
     * null if there is none.
     */
    public static Bundle getBatteryStatus() {
        Bundle bundle = null;
        Intent intent = AppHelpers.application.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (intent != null) {
            bundle = intent.getExtras();
        }
        // Covers both a missing intent and an intent with no extras, so callers always get level,
        // scale and plugged keys; the fallback reads as 100 of 100 on AC power.
        if (bundle == null) {
            bundle = new Bundle();
            bundle.putInt(BatteryManager.EXTRA_LEVEL, 100);
            bundle.putInt(BatteryManager.EXTRA_SCALE, 100);
            bundle.putInt(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC);
        }
        return bundle;
    }


    /**
     * Read-only: the copy is wrapped, so add or remove calls throw UnsupportedOperationException.
     */
    public static final List FLAGS = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
            BatteryManager.BATTERY_PLUGGED_AC,
            BatteryManager.BATTERY_PLUGGED_USB,
            BatteryManager.BATTERY_PLUGGED_WIRELESS)));
}
