package app.tasks;

/**
 * A player state snapshot holder; v is the state.
 */
public final class PlayerStateSnapshot {
    public final State v;

    public PlayerStateSnapshot(State v) {
        this.v = v;
    }

    public static final class State {
        /** Whether playback is on. */
        public final boolean j0;

        public State(boolean j0) {
            this.j0 = j0;
        }
    }
}
