package startup;

import android.content.Context;
import android.os.AsyncTask;

import app.media4.MediaUtils;
import appservices.Services;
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
        }
        handler.onSetup();
    }
}
