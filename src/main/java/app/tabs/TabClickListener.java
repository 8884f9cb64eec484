package app.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.helpers.AppThreads;
import ki.AdblockManager;
import app.store.DeleteOperation;
import app.store.TabStateStore;
import dblock.DatabaseLock;

import java.util.ArrayList;

public final class TabClickListener implements View.OnClickListener {
  public final TabManager manager;
  public final int kind;

  public TabClickListener(TabManager manager, int kind) {
    this.kind = kind;
    this.manager = manager;
  }

  @Override
  public void onClick(View view) {
    switch (kind) {
      // User selects an already-rendered tab view in the tab strip.
      case 0:
        int index = -1;
        for (int i = 0; i < manager.tabs.size(); i++) {
          // Matched by view identity against each tab's anchor button.
          if (view == manager.tabs.get(i).popup.getAnchorButton()) {
            index = i;
            break;
          }
        }
        manager.selectTab(index, false);
        manager.notifyTabsChanged();
        // Cleared weak listeners are pruned later by the posted runnable, not during the click.
        AppThreads.post(new TabRunnable(manager, 2));
        break;
      // Close a single tab, and remove it from the tab models and storage
      default:
        FindableTab clickObject = null;
        int findIndex = -1;
        for (int j = 0; j < manager.tabs.size(); j++) {
          clickObject = manager.tabs.get(j);
          if ((ImageView) clickObject.popup.handler == view) {
            findIndex = j;
            break;
          }
        }
        if (findIndex >= 0 && findIndex < manager.tabs.size()) {
          clickObject = manager.currentTab();
          // Find the target tab using the resolved index.
          FindableTab tab = manager.tabs.get(findIndex);
          if (tab == clickObject) {
            if (manager.tabs.size() > 1) {
              // The neighbor is chosen before removal: closing index 0 of 3 selects 1, which
              // becomes 0 after removal; closing the last index selects the one before it.
              manager.selectTab(findIndex < manager.tabs.size() - 1 ? findIndex + 1 : findIndex - 1, true);
            } else {
              // The only tab is paused, not replaced, before it is destroyed.
              tab.pause();
            }
          }
          tab.destroy();
          // Remove the tab root view from the container
          ViewGroup container = manager.container;
          container.removeView(tab.getView());
          // Remove the tab from in-memory list
          ArrayList<FindableTab> tabList = manager.tabs;
          tabList.remove(findIndex);
          TabStateStore stateStore = AdblockManager.getTabStateStore();
          // Unregister the tab id in memory and enqueue the DB delete
          int tabIndex = tab.delegate.getId();
          synchronized (DatabaseLock.tabLock) {
            // Integer.valueOf makes remove() drop the id value, not the element at that position.
            stateStore.tabIds.remove(Integer.valueOf(tabIndex));
            // The in-memory ids and the queued delete change together under tabLock.
            stateStore.writer.enqueue(new DeleteOperation(tabIndex));
          }
          AppThreads.post(new TabRunnable(manager, 0));
        }
        // Checked even when no tab matched the clicked view.
        if (manager.tabs.isEmpty()) {
          // Notify the manager once the last tab is gone
          manager.onEmpty();
        }
        break;
    }
  }
}
