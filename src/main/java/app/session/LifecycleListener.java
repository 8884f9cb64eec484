package app.session;

/** Told when the browser's pages resume and pause. */
public interface LifecycleListener {
    void onResume();

    void onPause();
}
