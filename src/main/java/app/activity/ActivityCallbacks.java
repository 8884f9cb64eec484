package app.activity;

import android.app.Activity;

/**
 * Told when an activity is attached, stopped and reset.
 */
public interface ActivityCallbacks {
    void j(Activity activity);

    void onStop();

    void onReset();
}
