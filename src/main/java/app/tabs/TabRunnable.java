/*
 * Runs one deferred lifecycle call on a TabManager's DispatchList, chosen by action: 0 resumes and
 * 3 pauses the foreground, 2 prunes its cleared weak listeners, 1 pauses the background, and any
 * other value resumes it.
 */
package app.tabs;

public final class TabRunnable implements Runnable {
  public final TabManager manager;
  public final int action;

  public TabRunnable(TabManager manager, int action) {
    this.action = action;
    this.manager = manager;
  }

  @Override
  public void run() {
    switch (action) {
      case 0:
        manager.foreground.onResume();
        break;
      case 1:
        manager.background.onPause();
        break;
      case 2:
        manager.foreground.pruneCleared();
        break;
      case 3:
        manager.foreground.onPause();
        break;
      default:
        manager.background.onResume();
        break;
    }
  }
}
