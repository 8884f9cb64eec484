package androidx.lifecycle;

/**
 * A view model of the app.
 */
public abstract class p0_2 extends ViewModel {
}
