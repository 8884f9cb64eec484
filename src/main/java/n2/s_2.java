package n2;

/**
 * A media load request.
 */
public interface s_2 {
}
