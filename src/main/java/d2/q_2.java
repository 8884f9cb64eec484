package d2;

import android.os.Handler;

/**
 * Delivers audio renderer events to a listener on the listener's handler; b is null when nobody
 * listens.
 */
public final class q_2 {
    public final Handler b;
    public final Listener c;

    public q_2(Handler handler, Listener listener) {
        this.b = listener != null ? handler : null;
        this.c = listener;
    }

    public interface Listener {
        void onAudioSinkError(Exception error);
    }
}
