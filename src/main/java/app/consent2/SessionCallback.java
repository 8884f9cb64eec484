/*
 * Called with the consent session once its form has loaded.
 */
package app.consent2;

public interface SessionCallback {
    void onLoadComplete(ConsentSession session);
}
