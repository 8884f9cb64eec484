package app.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks for listeners that keep no per-activity state.
 */
public abstract class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Nothing is kept per activity, so there is nothing to save.
    }
}
