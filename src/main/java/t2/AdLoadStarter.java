package t2;

import app.future.ListenableFuture;

/**
 * Starts loading an ad and gives the future of its result.
 */
public interface AdLoadStarter {
    ListenableFuture a_7();
}
