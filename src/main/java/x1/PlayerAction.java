package x1;

/**
 * An action run on one player.
 */
public interface PlayerAction {
    void c(Object player);
}
