/*
 * A callback handed the result of work that finished successfully.
 */
package tasks;

public interface SuccessCallback {
    void onSuccess(Object result);
}
