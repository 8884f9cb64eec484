/*
 * A callback with no arguments, told when awaited work is canceled.
 */
package tasks;

public interface CancelCallback {
    void onCanceled();
}
