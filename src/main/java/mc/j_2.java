package mc;

/**
 * Key of a context element; elements are looked up by key identity.
 */
public interface j_2 {
}
