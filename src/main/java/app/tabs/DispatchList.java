package app.tabs;

import app.session.LifecycleListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards resume and pause either to one listener of a visible tab, or to a list of listeners
 * plus a list of weakly held listeners.
 */
public final class DispatchList implements LifecycleListener {
  /**
   * Any value other than 0 selects list mode; both callbacks switch on it.
   */
  public final int kind;
  public Object source;
  public Object target;

  // List mode: target holds the listeners, source holds weak references to listeners.
  public DispatchList() {
    // source and target stay null here; both must be set to ArrayLists before the first onResume
    // or onPause.
    this.kind = 1;
  }

  // Tab mode: forwards to the listener only while the tab is visible.
  public DispatchList(BrowserTab browserTab, LifecycleListener nav) {
    this.kind = 0;
    this.source = browserTab;
    this.target = nav;
  }

  /** Forwards onResume() to the tab listener or to every listener in the lists. */
  @Override
  public void onResume() {
    switch (kind) {
      case 0:
        // Visibility is read at dispatch time, so a call while the tab is hidden is dropped, not
        // deferred.
        if (((BrowserTab) source).visible) {
          ((LifecycleListener) target).onResume();
        }
        break;
      default:
        // Listeners held strongly run first, then those still reachable through their weak
        // references.
        pruneCleared();
        for (LifecycleListener l : ((ArrayList<LifecycleListener>) target)) {
          l.onResume();
        }
        for (WeakReference<LifecycleListener> weak : (((ArrayList<WeakReference<LifecycleListener>>) source))) {
          LifecycleListener listener = weak.get();
          if (null != listener) {
            listener.onResume();
          }
        }
        break;
    }
  }

  /** Forwards onPause() to the tab listener or to every listener in the lists. */
  @Override
  public void onPause() {
    switch (kind) {
      case 0 :
        if (((BrowserTab) source).visible) {
          ((LifecycleListener) target).onPause();
        }
        break;
      default:
        pruneCleared();
        for (LifecycleListener l : ((ArrayList<LifecycleListener>) target)) {
          l.onPause();
        }
        for (WeakReference<LifecycleListener> weak : (((ArrayList<WeakReference<LifecycleListener>>) source))) {
          LifecycleListener listener = weak.get();
          if (null != listener) {
            listener.onPause();
          }
        }
        break;
    }
  }

  // Copy live entries into a fresh list so GC-cleared WeakRefs are dropped.
  public void pruneCleared() {
    ArrayList<WeakReference<LifecycleListener>> niwList = new ArrayList<>(((ArrayList<WeakReference<LifecycleListener>>) source).size());
    for (WeakReference<LifecycleListener> weak : (((ArrayList<WeakReference<LifecycleListener>>) source))) {
      if (null != weak.get()){
        niwList.add(weak);
      }
    }
    // source is replaced, not edited in place, so a caller still holding the previous list adds to
    // a list that dispatch no longer reads.
    source = niwList;
  }
}
