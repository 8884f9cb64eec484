// Stand-in for Firebase Crashlytics: holds the in-app crash core; nothing is sent anywhere.
package app.crash;

import app.crashlytics.CrashCore;
import app.helpers.AppHelpers;

public final class Crashlytics {
    private static Crashlytics instance;

    public final CrashCore core;

    private Crashlytics(CrashCore core) {
        this.core = core;
    }

    public static synchronized Crashlytics getInstance() {
        if (instance == null) {
            instance = new Crashlytics(new CrashCore(AppHelpers.application));
        }
        return instance;
    }
}
