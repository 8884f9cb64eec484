package n2;

/**
 * A loader that can be asked to continue loading.
 */
public interface y0_2 {
}
