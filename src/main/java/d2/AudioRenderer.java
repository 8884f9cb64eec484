package d2;

/**
 * An audio renderer; b1 dispatches its events.
 */
public abstract class AudioRenderer {
    public q_2 b1;
}
