/*
 * Dispatches a button callback to one of four confirm actions picked by kind: deleting the hidden
 * files of either file list adapter, removing queued shortcuts, or removing hidden bookmarks. In
 * every kind, button 1 does nothing and any other button commits the pending change. The target
 * must have the type the kind expects, or the casts fail: MediaHelper for 0 and 2, j4_2 for 1,
 * BookmarkUndoHolder otherwise.
 */
package app.ui.files;

import com.google.android.gms.internal.measurement.j4_2;

import app.exec.ExecutorHolder;

import app.shortcut.ShortCutAdapter;

import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkPanel;
import bookmarks.BookmarkUndoHolder;

import database.AdblockManager;
import ki.BookmarkRepository;
import storage.BookmarkTask;
import database.DatabaseOperation;
import database.DownloadQueue;
import database.MigrationBatch;

import storage.DownloadStore;

import media.muxer.MediaHelper;

import dblock.DatabaseLock;

import ul.Bookmark;
import model.DownloadItem;

import app.events.Event;

import java.util.ArrayList;
import java.util.HashMap;

public final class EventHandler {
    public final int kind;

    public final Object target;

    public EventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void handle(int button, Object event) {
        Event callback = (Event) event;
        switch (this.kind) {
            case 0:
                if (button != 1) {
                    FileListAdapter adapter = (FileListAdapter) ((MediaHelper) this.target).secondary;
                    adapter.getClass();
                    // The task gets a copy of hiddenFiles, so later changes to the adapter's list
                    // do not alter what it deletes. DeleteFilesTask removes those entries from
                    // hiddenFiles when it finishes.
                    new DeleteFilesTask(adapter, new ArrayList(adapter.hiddenFiles), 0).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
                    return;
                }
                return;
            case 1:
                if (button != 1) {
                    j4_2 holder = (j4_2) target;
                    SimpleFileListAdapter adapter = (SimpleFileListAdapter) holder.x;
                    adapter.getClass();

                    DeleteFilesTask task = new DeleteFilesTask(adapter, new ArrayList(adapter.hiddenFiles), 1);
                    task.executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
                    return;
                }
                return;
            case 2:

                this.removeQueued(button, event);
                return;
            default:
                if (button != 1) {
                    BookmarkUndoHolder holder = (BookmarkUndoHolder) target;
                    BookmarkAdapter adapter = (BookmarkAdapter) holder.owner;
                    // The copy is needed because hiddenBookmarks is cleared below, before the
                    // refresh loop runs.
                    ArrayList bookmarks = new ArrayList(adapter.hiddenBookmarks);
                    BookmarkRepository repository = AdblockManager.getBookmarkRepository();
                    ArrayList bookmarksToRemove = adapter.hiddenBookmarks;
                    synchronized (DatabaseLock.bookmarkLock) {
                        MigrationBatch batch = new MigrationBatch();
                        for (Object obj : bookmarksToRemove) {
                            Bookmark bookmark = (Bookmark) obj;
                            // Only bookmarks still in the repository store are removed, so one
                            // already gone adds no task to the batch.
                            if (repository.store.contains(bookmark)) {
                                BookmarkRepository.Store store = repository.store;
                                store.getClass();
                                long id = bookmark.id;
                                store.items.remove(bookmark);
                                batch.add(new BookmarkTask(bookmark, 0));
                            }
                        }

                        // The batch is written and observers are notified only when at least one
                        // bookmark was removed.
                        if (batch.hasStatements()) {
                            repository.writer.execute(batch);
                            repository.notifyObservers();
                        }
                    }

                    adapter.hiddenBookmarks.clear();
                    // refreshCurrentUrl runs once per bookmark in the copy; for example, three
                    // hidden bookmarks give three calls.
                    for (Object obj : bookmarks) {
                        Bookmark bookmarkToUpdate = (Bookmark) obj;
                        Object listener = adapter.panel.target;
                        ((BookmarkPanel) listener).refreshCurrentUrl();
                    }
                }
        }
    }

    private final void removeQueued(int button, Object event) {
        Event callback = (Event) event;
        if (button != 1) {
            MediaHelper mediaHelper = (MediaHelper) this.target;
            ShortCutAdapter adapter = (ShortCutAdapter) mediaHelper.secondary;
            adapter.getClass();

            DownloadQueue queue = AdblockManager.getShortcutRepository();
            ArrayList items = adapter.removedShortcuts;
            queue.getClass();
            synchronized (DatabaseLock.shortcutLock) {
                // Under shortcutLock, each removed shortcut still in the queue store is taken out
                // of memory. It is paired with a delete of the shortcut row matching its URL,
                // which is passed as a bound argument.
                MigrationBatch batch = new MigrationBatch();
                for (Object item : items) {
                    DownloadItem download = (DownloadItem) item;
                    if (((ArrayList) queue.store.items).contains(download)) {
                        ((ArrayList) queue.store.items).remove(download);
                        batch.add((DatabaseOperation) db -> db.delete("shortcut", "url=?", new String[] {download.url}));
                    }
                }

                // An empty batch is neither executed nor announced to observers.
                if (batch.hasStatements()) {
                    queue.writer.execute(batch);
                    queue.notifyObservers();
                }
            }

            // The removed list is cleared whether or not any row was deleted.
            adapter.removedShortcuts.clear();
        }
    }
}
