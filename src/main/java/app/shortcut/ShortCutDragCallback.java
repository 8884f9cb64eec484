/*
 * Drag-and-drop callback shared by two lists: kind 0 handles the short cut grid, any other kind
 * the bookmark list. While an item is dragged, onMove moves it within the adapter's in-memory list
 * and announces the move. When the drag ends, onClearView renumbers every item's position to its
 * index. It then writes the items still in the store to the database in one batch, under that
 * table's lock, and notifies the repository's observers.
 */
package app.shortcut;

import androidx.recyclerview.widget.RecyclerView;

import bookmarks.BookmarkAdapter;

import database.AdblockManager;
import ki.BookmarkRepository;
import database.BookmarkUpdate;
import database.DownloadQueue;
import database.MigrationBatch;
import database.SqlStatement;

import dblock.DatabaseLock;

import java.util.ArrayList;

import listview.ItemDragCallback;
import listview.ViewHolderBase;

import ul.Bookmark;
import model.DownloadItem;

import storage.DownloadStore;

public final class ShortCutDragCallback extends ItemDragCallback {
    public final int kind;

    public ShortCutDragCallback(int kind) {
        super();
        this.kind = kind;
        cachedMaxScrollSpeed = -1;
    }

    @Override
    public final int getMovementFlags() {
        switch (kind){
            case 0:
                // drag up, down, start and end, no swipe
                return 3342387;
            default:
                // drag up and down, no swipe
                return 196611;
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, ViewHolderBase source, ViewHolderBase target) {
        switch (kind){
            case 0:
            // Short cuts only move onto other short cuts; a drop on the action cell has a
            // different view type and is refused.
            if (source.viewType == target.viewType) {
                ShortCutAdapter adapter = (ShortCutAdapter) recyclerView.getAdapter();

                int srcAdapterPos = source.getAdapterPosition();
                int tgrAdapterPos = target.getAdapterPosition();

                // Remove, then insert at the target index, so the items in between shift by one.
                // For example, moving from 0 to 2 in [a, b, c, d] gives [b, c, a, d].
                DownloadItem shortCut = adapter.shortcuts.remove(srcAdapterPos);
                adapter.shortcuts.add(tgrAdapterPos, shortCut);

                // notifyItemMoved lets RecyclerView animate this single move instead of rebinding
                // the whole list.
                adapter.observable.notifyItemMoved(srcAdapterPos, tgrAdapterPos);

                return true;
            }
            return false;
            default:
            // Bookmarks have no view-type check, so every bookmark move is accepted and returns
            // true.
            BookmarkAdapter adapter = (BookmarkAdapter) recyclerView.getAdapter();

            int srcAdapterPos = source.getAdapterPosition();
            int tgrAdapterPos = target.getAdapterPosition();

            Bookmark titem = (Bookmark) adapter.bookmarks.remove(srcAdapterPos);
            adapter.bookmarks.add(tgrAdapterPos, titem);

            adapter.observable.notifyItemMoved(srcAdapterPos, tgrAdapterPos);

            return true;
        }
    }

    @Override
    public final void onClearView(RecyclerView recyclerView, ViewHolderBase viewHolder) {
        switch (kind){
            case 0:
            saveShortCutOrder(recyclerView, viewHolder);
            break;
            default:
            super.onClearView(recyclerView, viewHolder);

            BookmarkAdapter adapter = (BookmarkAdapter) recyclerView.getAdapter();

            // Positions are rewritten for every bookmark, not only the moved one, so they always
            // run 0 to n-1 in the shown order.
            for (int i = 0; i < adapter.bookmarks.size(); i++) {
                Bookmark bookmark = (Bookmark) adapter.bookmarks.get(i);
                bookmark.position = i;
            }
            BookmarkRepository titem = AdblockManager.getBookmarkRepository();
            ArrayList<Bookmark> info = adapter.bookmarks;
            // Holding bookmarkLock keeps other writers from changing the store between the
            // contains checks and the batch write.
            synchronized (DatabaseLock.bookmarkLock) {
                MigrationBatch batch = new MigrationBatch();
                for (Bookmark bookmark : info) {
                    // Bookmarks no longer in the store are skipped, so ending a drag never re-adds
                    // a deleted bookmark.
                    if (titem.store.contains(bookmark)) {
                        titem.store.update(bookmark);
                        batch.add(new BookmarkUpdate(bookmark.copy()));
                    }
                }
                // With nothing queued, no write runs and observers are not notified.
                if (batch.hasStatements()) {
                    titem.writer.execute(batch);
                    titem.notifyObservers();
                }
            }
            break;
        }
    }

    private final void saveShortCutOrder(RecyclerView recyclerView, ViewHolderBase viewHolder) {
        // super.onClearView runs first, as in the bookmark case, before the positions are
        // renumbered.
        super.onClearView(recyclerView, viewHolder);

        ShortCutAdapter adapter = (ShortCutAdapter) recyclerView.getAdapter();

        for (int i = 0; i < adapter.shortcuts.size(); i++) {
            DownloadItem shortCut = adapter.shortcuts.get(i);
            shortCut.position = i;
        }

        DownloadQueue dbManager = AdblockManager.getShortcutRepository();
        ArrayList<DownloadItem> shortCuts = adapter.shortcuts;
        synchronized (DatabaseLock.shortcutLock) {
            MigrationBatch queryBatch = new MigrationBatch();
            for (DownloadItem shortCut : shortCuts) {
                // Short cuts missing from the store are skipped, as with bookmarks. A short cut
                // that is found has its stored entry removed and shortCut.copy() appended at the
                // end of the store's item list.
                if (((ArrayList) dbManager.store.items).contains(shortCut)) {
                    DownloadStore downloadStorage = dbManager.store;
                    if (((ArrayList) downloadStorage.items).contains(shortCut)) {
                        ((ArrayList) downloadStorage.items).remove(shortCut);
                        ((ArrayList) downloadStorage.items).add(shortCut.copy());
                    }
                    DownloadItem dbShortCut = shortCut.copy();
                    // Each statement addresses the shortcut table with the condition url=?, so
                    // rows are matched by URL rather than by object.
                    queryBatch.add(
                        new SqlStatement(
                            "i", "shortcut",
                            "url=?", new String[] { dbShortCut.url },
                            com.bumptech.glide.d_2.J(dbShortCut)
                        )
                    );
                }
            }
            if (queryBatch.hasStatements()) {
                dbManager.writer.execute(queryBatch);
                dbManager.notifyObservers();
            }
        }
    }
}
