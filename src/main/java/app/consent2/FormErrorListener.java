package app.consent2;

/**
 * Told that a consent form failed to load.
 */
public interface FormErrorListener {
    void f(cb.ConsentFormError error);
}
