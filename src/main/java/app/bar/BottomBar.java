package app.bar;

/**
 * A bar shown at the bottom of the screen (a snackbar), told when it is dismissed; event 0 is a
 * swipe.
 */
public interface BottomBar {

    void dispatchDismiss(int event);
}
