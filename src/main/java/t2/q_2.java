package t2;

import app.future.ListenableFuture;

/**
 * Starts loading an ad and gives the future of its result.
 */
public interface q_2 {
    ListenableFuture a_7();
}
