package futures;

import java.util.concurrent.CompletableFuture;

/**
 * A future that whoever holds it completes by hand.
 */
public class ResolvableFutureBase extends CompletableFuture<Object> {

    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable error) {
        return completeExceptionally(error);
    }
}
