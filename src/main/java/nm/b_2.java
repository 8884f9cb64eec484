package nm;

/**
 * The full scale of a progress display.
 */
public interface b_2 {
    int getMaxProgress();
}
