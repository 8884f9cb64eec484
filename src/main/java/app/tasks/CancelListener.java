/*
 * Callback with a single method, onCanceled.
 */
package app.tasks;

public interface CancelListener {
    void onCanceled();
}
