package d2;

/**
 * One audio renderer event posted to the listener's handler; kind 1 is an audio sink error.
 */
public final class AudioSinkErrorEvent implements Runnable {
    public final q_2 dispatcher;
    public final Exception error;
    public final int kind;

    public AudioSinkErrorEvent(q_2 dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.c.onAudioSinkError(error);
    }
}
