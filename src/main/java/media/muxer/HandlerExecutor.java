/*
 * Adapts a Handler to Executor: each command is posted to the handler's queue, so it runs later on
 * that handler's looper thread, not the caller's.
 */
package media.muxer;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each command on the handler's thread.
 */
public class HandlerExecutor implements Executor {

    public final int kind;
    public final Handler handler;

    public HandlerExecutor(int kind, Handler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
