package progress;

import android.os.SystemClock;

import app.download3.Cancelable;

/**
 * Has the progress of a file saved at most once a second, and once more when it ends. The saver
 * is told to save by cancel, and its isCancelled tells that the database queue is too full to
 * take another write now.
 */
public final class ProgressNotifier {

    private static final long INTERVAL_MILLIS = 1000L;

    public final String name;
    public final Cancelable saver;
    private long lastSave;

    public ProgressNotifier(String name, Cancelable saver) {
        this.name = name;
        this.saver = saver;
    }

    public void notifyProgress() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastSave >= INTERVAL_MILLIS && !saver.isCancelled()) {
            lastSave = now;
            saver.cancel();
        }
    }

    public void finish() {
        saver.cancel();
    }
}
