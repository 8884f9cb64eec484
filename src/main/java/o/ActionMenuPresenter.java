package o;

/**
 * The presenter of a toolbar's action items; f() tells whether it consumed the menu change
 * (its overflow menu is showing).
 */
public interface ActionMenuPresenter {
    boolean f();
}
