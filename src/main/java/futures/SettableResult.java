/*
 * Holds one result that the first call to set or setError fixes; later calls return false. A
 * CountDownLatch of one releases every waiting get once the result is in.
 */
package futures;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** A result that is set once, as a value or an error; get waits for it. */
public final class SettableResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable error;

    public synchronized boolean set(Object value) {
        // Checked under the monitor so that two setters can't both pass.
        if (done.getCount() == 0) {
            return false;
        }
        // The value is stored before countDown, so a get woken by the latch finds it.
        this.value = value;
        done.countDown();
        return true;
    }

    public synchronized boolean setError(Throwable error) {
        if (done.getCount() == 0) {
            return false;
        }
        this.error = error;
        done.countDown();
        return true;
    }

    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        synchronized (this) {
            // A null error counts as success, so setError(null) reads back as a null value.
            if (error != null) {
                throw new ExecutionException(error);
            }
            return value;
        }
    }
}
