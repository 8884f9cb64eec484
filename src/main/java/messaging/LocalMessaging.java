/*
 * Hands in-process broadcast sending, registering and unregistering on to CompatHelper, and keeps
 * one shared PreferenceWriter over the app preferences; initPreferences must run before
 * preferences is read, since the field stays null until then.
 */
package messaging;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import app.compat.CompatHelper;
import app.helpers.AppHelpers;

/**
 * Broadcasts inside the app process, and the flags the download service leaves for the screens.
 */
public final class LocalMessaging {

    public static PreferenceWriter preferences;

    private LocalMessaging() {
    }

    public static void send(Intent intent) {
        CompatHelper.sendLocalBroadcast(intent);
    }

    public static void register(BroadcastReceiver receiver, IntentFilter filter) {
        CompatHelper.registerLocalReceiver(receiver, filter);
    }

    public static void unregister(BroadcastReceiver receiver) {
        CompatHelper.unregisterLocalReceiver(receiver);
    }

    /**
     * Synchronized so that concurrent first calls create just one writer; later calls keep the
     * existing writer.
     */
    public static synchronized void initPreferences() {
        if (preferences == null) {
            preferences = new PreferenceWriter(AppHelpers.preferences);
        }
    }

    /**
     * Writes single values to the app preferences at once.
     */
    public static final class PreferenceWriter {

        public final android.content.SharedPreferences target;

        PreferenceWriter(android.content.SharedPreferences target) {
            this.target = target;
        }

        public void putBoolean(String key, boolean value) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            target.edit().putBoolean(key, value).apply();
        }
    }
}
