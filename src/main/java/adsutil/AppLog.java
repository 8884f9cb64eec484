package adsutil;

import android.util.Log;

public final class AppLog {
    public static void log(String message) {
        Log.w("Ads", message);
    }
}
