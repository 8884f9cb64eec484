package o6;

/**
 * Told when the state it follows was reset.
 */
public interface a_2 {
    void onReset();
}
