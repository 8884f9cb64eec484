package y5;

/**
 * Makes a loader, possibly from the loaders the factory already knows.
 */
public interface s_2 {

    r m1(x_2 multiFactory);
}
