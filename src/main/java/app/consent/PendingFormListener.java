package app.consent;

/**
 * A screen waiting in privacy.ConsentManager.pendingListeners for the consent form to load.
 */
public interface PendingFormListener {
}
