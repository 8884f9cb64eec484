package app.tabs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.tabstrip.BaseTabAdapter;
import app.popup.PopupHolder;

// Tab strip adapter that shows the tabs of a TabManager.
public final class TabStripAdapter extends BaseTabAdapter {
  public final TabManager manager;

  public TabStripAdapter(TabManager manager) {
    super();
    this.manager = manager;
  }

  @Override
  public View getItemView() {
    // Every call returns the manager's single container view.
    return manager.container;
  }

  @Override
  // Refresh the visible tab label for every tab so the tab strip reflects current titles.
  public void refreshTitles() {
    for (FindableTab tab : manager.tabs) {
      PopupHolder holder = tab.popup;
      // The posted task runs later on the anchor view's thread, while the label text below is set
      // at once.
      androidx.activity.b_2 refreshTask = new androidx.activity.b_2(holder, 23);
      ((ImageView) holder.anchorBounds).post(refreshTask);
      String preview = ((FindableTab) holder.listeners).delegate.getTitle();
      ((TextView) holder.popupBounds).setText(preview);
    }
  }
}
