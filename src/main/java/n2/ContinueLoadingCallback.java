package n2;

/**
 * Told when a loader wants to continue loading.
 */
public interface ContinueLoadingCallback {
    void l(y0_2 loader);
}
