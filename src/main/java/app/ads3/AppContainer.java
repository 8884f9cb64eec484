package app.ads3;

import android.util.Log;

import adsutil.LockScreenChecker;
import app.adloader.AdLoaderFactory;

/**
 * The ads code's shared services: the lock screen and intent helpers, the ad engine factory and
 * the error reporter. One instance, under two names.
 */
public final class AppContainer {
    /** Reports errors of the ads code to the log. */
    public static final class ErrorReporter {
        public void h(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }

    public static final AppContainer INSTANCE = new AppContainer();
    public static final AppContainer instance = INSTANCE;
    public final LockScreenChecker utilities = new LockScreenChecker();
    public final LockScreenChecker lockScreenChecker = utilities;
    public final AdLoaderFactory adLoaderFactory = new AdLoaderFactory();
    public final ErrorReporter errorReporter = new ErrorReporter();
}
