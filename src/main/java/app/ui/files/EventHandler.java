package app.ui.files;

import com.google.android.gms.internal.measurement.j4_2;

import app.exec.ExecutorHolder;

import app.shortcut.ShortCutAdapter;

import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkPanel;
import bookmarks.BookmarkUndoHolder;

import app.data.AdblockManager;
import app.data.BookmarkRepository;
import app.data.BookmarkTask;
import app.data.DownloadCommand;
import app.data.DownloadQueue;
import app.data.MigrationBatch;

import app.store.DownloadStore;

import media.muxer.MediaHelper;

import dblock.DatabaseLock;

import app.model.Bookmark;
import app.model.DownloadItem;

import app.events.Event;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dispatches button presses by kind. Button 1 does nothing, and any other button commits the
 * pending removal.
 */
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
                    // A copy of hiddenFiles is passed, so the task works on a snapshot even if the
                    // list changes later.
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
                    BookmarkAdapter adapter = holder.owner;
                    ArrayList bookmarks = new ArrayList(adapter.hiddenBookmarks);
                    BookmarkRepository repository = AdblockManager.getBookmarkRepository();
                    ArrayList bookmarksToRemove = adapter.hiddenBookmarks;
                    // Under the bookmark lock, store removal and the queued delete tasks happen
                    // together.
                    synchronized (DatabaseLock.bookmarkLock) {
                        MigrationBatch batch = new MigrationBatch();
                        for (Object obj : bookmarksToRemove) {
                            Bookmark bookmark = (Bookmark) obj;
                            // Only bookmarks still in the store are removed, so stale or duplicate
                            // entries are skipped.
                            if (repository.store.contains(bookmark)) {
                                DownloadStore store = repository.store;
                                store.getClass();
                                long id = bookmark.id;
                                ((HashMap) store.entries).remove(Long.valueOf(id));
                                batch.add(new BookmarkTask(bookmark.getId(), 0));
                            }
                        }

                        // The batch is written only when something was removed.
                        if (batch.hasPending()) {
                            repository.writer.commit(batch);
                            repository.flush();
                        }
                    }

                    adapter.hiddenBookmarks.clear();
                    // Runs once per removed bookmark from the snapshot taken before clearing. An
                    // empty list means no refresh.
                    for (Object obj : bookmarks) {
                        Bookmark bookmarkToUpdate = (Bookmark) obj;
                        Object listener = adapter.panel.listener;
                        ((BookmarkPanel) listener).refreshCurrentUrl();
                    }
                }
        }
    }

    /**
     * Removes pending shortcuts from the download queue and its store when any button other than 1
     * is pressed.
     */
    private final void removeQueued(int button, Object event) {
        Event callback = (Event) event;
        if (button != 1) {
            MediaHelper mediaHelper = (MediaHelper) this.target;
            ShortCutAdapter adapter = (ShortCutAdapter) mediaHelper.secondary;
            adapter.getClass();

            DownloadQueue queue = AdblockManager.getDownloadQueue();
            ArrayList items = adapter.removedShortcuts;
            queue.getClass();
            // Under the download lock, queue removal and the queued delete commands happen
            // together.
            synchronized (DatabaseLock.downloadLock) {
                MigrationBatch batch = new MigrationBatch();
                for (Object item : items) {
                    DownloadItem download = (DownloadItem) item;
                    if (((ArrayList) queue.state.items).contains(download)) {
                        ((ArrayList) queue.state.items).remove(download);
                        batch.add(new DownloadCommand(download.getId(), 0));
                    }
                }

                if (batch.hasPending()) {
                    queue.store.commit(batch);
                    queue.persist();
                }
            }

            // Cleared after the commit, so a later press does not remove the same items again.
            adapter.removedShortcuts.clear();
        }
    }
}
