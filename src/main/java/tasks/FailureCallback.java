/*
 * A callback handed the exception a piece of work failed with.
 */
package tasks;

public interface FailureCallback {
    void onFailure(Exception e);
}
