package tabs;

import android.content.Context;

/**
 * The browser's tab list as its action mode drives it.
 */
public abstract class TabsPanel {
    public Context context;

    public abstract void addTab();

    public abstract void openTab(String url);

    public abstract void closeAllTabs();

    public abstract void finishActionMode();
}
