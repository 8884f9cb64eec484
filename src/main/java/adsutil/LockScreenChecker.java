package adsutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class LockScreenChecker {
    /**
     * True when the window that holds the view is allowed over the lock screen
     * (FLAG_SHOW_WHEN_LOCKED on its root layout params).
     */
    public static boolean canShowOnLockScreen(View view) {
        View root = view.getRootView();
        if (root == null) {
            return false;
        }
        ViewGroup.LayoutParams params = root.getLayoutParams();
        return params instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0;
    }

    /** Starts intent from context, as a new task when context is not an activity. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks the browser to open intent as a custom tab (an empty session). */
    public static void prepareCustomTab(Context context, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }

    /**
     * Opens uri in a viewer; 5 when it was started. ActivityNotFoundException reaches the
     * caller when nothing can show it.
     */
    public static int resolveIntentResult(Context context, Uri uri) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        return 5;
    }

    /** Sends a click-tracking ping (a GET of url) in the background; the answer is not read. */
    public static void show(Context context, String userAgent, String url) {
        new Thread(() -> {
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                if (userAgent != null && !userAgent.isEmpty()) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                connection.setConnectTimeout(60000);
                connection.setReadTimeout(60000);
                connection.getResponseCode();
                connection.disconnect();
            } catch (java.io.IOException | RuntimeException e) {
                android.util.Log.w("LockScreenChecker", "Ping failed: " + url);
            }
        }, "ClickPing").start();
    }
}
