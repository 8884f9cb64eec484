package j2;

/**
 * Sends a request to a remote service and completes the task when it was handed over.
 */
public interface RemoteCall {
    void sendParcelTransaction(d8.c_2 client, z8.TaskCompletionSource task);
}
