package privacy;

import android.util.Log;

import java.util.ArrayList;

import formerror.ConsentFormError;
import pro.ProChecker;
import valnonix.apps.vd.application.MyApplication;

/**
 * The app's side of the ad consent flow: the consent information and form once they are loaded,
 * and the screens waiting for either of them.
 */
public class ConsentManager {

    public static ConsentManager instance;

    public static synchronized ConsentManager getInstance() {
        if (instance == null) {
            ConsentManager manager = new ConsentManager();
            manager.proChecker = new ProChecker(MyApplication.getInstance());
            instance = manager;
        }
        return instance;
    }

    public Object proChecker;

    /**
     * Set when a consent request starts; null again if it fails.
     */
    public Object consentInformation;

    /**
     * True once the consent information has been updated.
     */
    public boolean isInitialized;

    public Object consentForm;

    /**
     * Screens to tell when the consent information is updated, and when the form is loaded.
     */
    public final ArrayList infoListeners = new ArrayList();
    public final ArrayList pendingListeners = new ArrayList();

    public static void logFormError(String operation, ConsentFormError error) {
        Log.w("ConsentManager", operation + " failed: " + error);
    }

    /**
     * A form that failed or was dismissed with an error is dropped, so it is not shown again.
     */
    public void handleFormError(String operation, ConsentFormError error) {
        if (error != null) {
            logFormError(operation, error);
        }
        consentForm = null;
    }
}
