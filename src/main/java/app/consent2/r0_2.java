package app.consent2;

/**
 * Told that a consent form failed to load.
 */
public interface r0_2 {
    void f(cb.a_2 error);
}
