/*
 * Callback that receives the exception of a failure.
 */
package app.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
