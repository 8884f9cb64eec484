// Stand-in for Firebase Remote Config task steps: 25 ends the chain after the defaults are
// stored, 26 passes the fetched snapshot on to activation.
package app.continuations;

import app.tasks.PendingTask;
import app.tasks.TaskContinuation;

public final class SwitchContinuation implements TaskContinuation {
    public final int kind;

    public SwitchContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public PendingTask continueWith(Object value) {
        return com.bumptech.glide.c_2.r(kind == 25 ? null : value);
    }
}
