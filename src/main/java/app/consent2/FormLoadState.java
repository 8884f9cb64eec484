package app.consent2;

/**
 * Whether a consent form is being loaded (g), changed under the lock e.
 */
public final class FormLoadState {
    public final Object e = new Object();
    public boolean g;
}
