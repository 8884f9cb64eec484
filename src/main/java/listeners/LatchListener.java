package listeners;

import java.util.concurrent.CountDownLatch;

import app.tasks.CancelListener;
import app.tasks.FailureListener;
import app.tasks.SuccessListener;

/**
 * Opens its latch when the task it listens to finishes in any way. Kind 16 waits for one task.
 */
public final class LatchListener implements SuccessListener, FailureListener, CancelListener {

    public final int kind;
    public final Object latch = new CountDownLatch(1);

    public LatchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onFailure(Exception e) {
        ((CountDownLatch) latch).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) latch).countDown();
    }
}
