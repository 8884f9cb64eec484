package navigation;

/** Told when the current tab's navigation state changes, so back and reload buttons can follow. */
public interface NavigationStateListener {
    void onBackPressed();

    void onReload();

    void onStop();
}
