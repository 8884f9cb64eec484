/*
 * Callback that receives the value of a task that completed successfully.
 */
package app.tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
