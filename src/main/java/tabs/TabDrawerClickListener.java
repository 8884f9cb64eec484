package tabs;

import android.view.View;

import settings.AppSettings;

/** Buttons of the tabs drawer: 0 adds a tab, 1 an incognito tab, 2 closes every tab. */
public final class TabDrawerClickListener implements View.OnClickListener {
    public final TabDrawerManager manager;
    public final int kind;

    public TabDrawerClickListener(TabDrawerManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.manager.addTab();
                return;
            case 1:
                this.manager.addIncognitoTab(AppSettings.getBrowserStartPage());
                return;
            default:
                // closing the last tab opens a fresh one with the start page
                for (int i = this.manager.tabs.size() - 1; i >= 0; i--) {
                    this.manager.closeTabAt(i);
                }
        }
    }
}
