package x1;

/**
 * An action run on one player.
 */
public interface d_2 {
    void c(Object player);
}
