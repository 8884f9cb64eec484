/*
 * Loads list contents off the main thread for one of three adapters, picked by variant: 0 for
 * FileListAdapter, 1 for SimpleFileListAdapter and any other value for ShortCutAdapter.
 * doInBackground fetches the items, and onPostExecute hands them to the adapter. Both reach the
 * adapter through the weak owner reference, so a collected adapter just drops the result. owner
 * must be set before execute, since both methods call get on it.
 */
package app.ui.files;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.shortcut.ShortCutAdapter;

import database.AdblockManager;

public final class LoadTask extends AsyncTask {
    public final int variant;
    /**
     * A weak reference, so the task does not keep the adapter reachable.
     */
    public WeakReference owner;

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.variant) {
            case 0: {
                Void[] aVoid = (Void[]) params;
                if (!isCancelled() && this.owner.get() != null) {
                    FileListAdapter adapter = (FileListAdapter) this.owner.get();
                    return adapter.loadFiles();
                }

                // A cancelled task or a collected adapter yields an empty result instead of a
                // load.
                return Collections.emptyList();
            }
            case 1: {
                Void[] voids = (Void[]) params;
                if (!isCancelled() && this.owner.get() != null) {
                    SimpleFileListAdapter adapter = (SimpleFileListAdapter) this.owner.get();
                    return adapter.loadFiles();
                }

                return Collections.emptyList();
            }
            default: {
                Void[] aVoid2 = (Void[]) params;
                if (!isCancelled() && this.owner.get() != null) {
                    ShortCutAdapter adapter = (ShortCutAdapter) this.owner.get();
                    // Locking the adapter and checking observing registers it with the shortcut
                    // repository at most once, even when several loads run.
                    synchronized (adapter) {
                        if (!adapter.observing) {
                            AdblockManager.getShortcutRepository().addObserver(adapter);
                            adapter.observing = true;
                        }
                    }

                    return AdblockManager.getShortcutRepository().getShortcuts();
                }

                return new ArrayList();
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.variant) {
            case 0: {
                List files = (List) result;
                // The checks repeat here because the adapter may have been collected, or the task
                // cancelled, while the load ran.
                if (isCancelled() || this.owner.get() == null) {
                    return;
                }

                FileListAdapter adapter = (FileListAdapter) this.owner.get();
                adapter.updateList(files);
                return;
            }
            case 1: {
                List items = (List) result;
                if (isCancelled() || this.owner.get() == null) {
                    return;
                }

                SimpleFileListAdapter adapter = (SimpleFileListAdapter) this.owner.get();
                adapter.updateList(items);
                return;
            }
            default: {
                List data = (List) result;
                if (isCancelled() || this.owner.get() == null) {
                    return;
                }

                ShortCutAdapter adapter = (ShortCutAdapter) this.owner.get();
                // Fetched shortcuts pass through filterRemoved before they replace the adapter's
                // list and the adapter is notified.
                adapter.shortcuts = adapter.filterRemoved(data);
                adapter.notifyChanged();
            }
        }
    }

    public LoadTask(int variant) {
        this.variant = variant;
    }
}
