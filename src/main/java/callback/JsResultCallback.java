/*
 * Answers whether ads may be shown, through one shared instance backed by a ProChecker.
 */
package callback;

import app.helpers.AppHelpers;
import pro.ProChecker;

/**
 * Whether ads may be shown: not in the pro version.
 */
public final class JsResultCallback {
    public static JsResultCallback instance;
    public final ProChecker proChecker;

    public JsResultCallback(ProChecker proChecker) {
        this.proChecker = proChecker;
    }

    /**
     * Made once, on the first call and under the class lock, from the application held by
     * AppHelpers. Later calls return the same instance.
     */
    public static synchronized JsResultCallback getInstance() {
        if (instance == null) {
            instance = new JsResultCallback(new ProChecker(AppHelpers.application));
        }
        return instance;
    }

    public boolean canShowAds() {
        return !proChecker.isPro();
    }
}
