package startup;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.media4.MediaUtils;
import appservices.Services;
import common.ItemFactory;
import pinlock.PinLockManager;
import pinsettings.PinLockSettings;

/**
 * Start-up work of the application: reads the PIN lock setting off the UI thread, then, on it,
 * arms the PIN lock if it is enabled and lets the handler finish its set-up.
 */
public final class StartupTask extends AsyncTask<Void, Void, Boolean> {

    public final Context context;
    public final Services handler;

    public StartupTask(Context context, Services handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return PinLockSettings.store.readBoolean("pinLockEnable", PinLockSettings.enableDefault);
    }

    @Override
    protected void onPostExecute(Boolean pinLockEnabled) {
        if (pinLockEnabled) {
            MediaUtils.applyPinLockSettings();
            // A new process asks for the PIN as a start after the app's own exit does; a screen
            // that is already in front is covered now.
            PinLockManager lock = ItemFactory.currentPinLock;
            if (lock != null && lock.hasPasscode()) {
                lock.preferences.edit().putBoolean("PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY", true).apply();
                if (Services.configHolder != null && Services.configHolder.startedCount > 0 && !lock.locked) {
                    lock.locked = true;
                    context.startActivity(new Intent(context, lock.activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }
        handler.onSetup();
    }
}
