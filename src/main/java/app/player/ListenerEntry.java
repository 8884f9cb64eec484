package app.player;

/** A listener registered with the player, released when the entry is closed. */
public final class ListenerEntry {
    public interface Listener {
        void release();
    }

    public final Listener listener;

    public ListenerEntry(Listener listener) {
        this.listener = listener;
    }
}
