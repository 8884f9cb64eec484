package d2;

/**
 * An audio renderer; b1 dispatches its events.
 */
public abstract class m0_2 {
    public q_2 b1;
}
