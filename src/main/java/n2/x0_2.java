package n2;

/**
 * Told when a loader wants to continue loading.
 */
public interface x0_2 {
    void l(y0_2 loader);
}
