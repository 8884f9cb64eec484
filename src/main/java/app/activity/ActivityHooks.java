package app.activity;

import android.os.Bundle;

/**
 * Hooks that a screen component offers: state restore, instrumentation, and whether it is on.
 */
public interface ActivityHooks {
    void restoreState(Bundle state, String key);

    boolean isInstrumented();

    boolean isEnabled();

    boolean isDisabled();
}
