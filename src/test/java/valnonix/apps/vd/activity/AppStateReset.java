package valnonix.apps.vd.activity;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.helpers.AppHelpers;
import appservices.Services;
import common.ItemFactory;
import dialogs.AppShareDialogPolicy;
import dialogs.GoProDialogPolicy;
import dialogs.RateUsDialogPolicy;
import pinlock.PinLockManager;
import settings.AppSettings;

/**
 * Robolectric makes a new MyApplication for each test but keeps the static fields that the app
 * sets once per process (the first test's application, preferences and activity tracker). This
 * points them at the current test's application, as a fresh process would have them.
 */
public final class AppStateReset {

    public static SharedPreferences rebind() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        if (AppHelpers.application != app) {
            app.registerActivityLifecycleCallbacks(Services.configHolder);
        }
        AppHelpers.application = app;
        AppHelpers.preferences = prefs;
        AppSettings.appTheme.target = prefs;
        Services.configHolder.listeners.removeIf(listener -> listener instanceof PinLockManager);
        Services.configHolder.startedCount = 0;
        ItemFactory.currentPinLock = null;
        privacy.ConsentManager.instance = null;
        PinLockManager.defaultInstance = null;
        RateUsDialogPolicy.state.prefs = null;
        AppShareDialogPolicy.state.prefs = null;
        GoProDialogPolicy.state.prefs = null;
        ((SharedPreferences) tips.TipSettings.store.target).edit().clear().commit();
        prefs.edit().putInt("currentAcceptedPolicyVersion", 2).commit();
        return prefs;
    }
}
