package app.download.tasks;

/** Work that waits for a network and continues once one is available. */
public interface NetworkTask {
    void resume();
}
