package player;

/**
 * A player's state: 1 idle, 2 buffering, 3 ready, 4 ended; whether it plays when ready.
 */
public final class PlayerStatus {
    public final int state;
    public final boolean playWhenReady;

    public PlayerStatus(int state, boolean playWhenReady) {
        this.state = state;
        this.playWhenReady = playWhenReady;
    }
}
