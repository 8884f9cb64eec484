package tabs;

import app.store.TabStateStore;

/**
 * Run after a database upgrade dropped the saved tabs. Kind 2, the only one created, forgets the
 * tab list loaded from the old table, so the next use reads the new, empty one.
 */
public final class TabsEvent implements Runnable {

    public final int kind;

    public TabsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (TabStateStore.class) {
            TabStateStore.instance = null;
        }
    }
}
