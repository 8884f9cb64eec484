package app.storage.nav;

/** Lets the user switch the files view between storage volumes while the view is shown. */
public interface StorageNavigator {
    void onShow();

    void onHide();
}
