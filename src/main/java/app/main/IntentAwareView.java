package app.main;

import android.content.Intent;

/**
 * view che riceve il start intent e la back pressed
 */
public interface IntentAwareView {
    /**
     * Receives the start intent; one without a known start view changes nothing.
     */
    void handleIntent(final Intent intent);
    boolean handleBack();
}
