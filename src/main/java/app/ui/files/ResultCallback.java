package app.ui.files;

/** Kind 2: where the bandwidth meter reports the outcome of a resolved request. */
public final class ResultCallback {
    public final Object owner;
    public final int kind;
    public volatile Object result;

    public ResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onResult(Object result) {
        this.result = result;
    }
}
