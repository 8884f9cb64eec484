package app.consent;

/**
 * A screen waiting in privacy.ConsentManager.infoListeners for the consent information.
 */
public interface ConsentInfoListener {
}
