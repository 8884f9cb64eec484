/*
 * Feeds the bookmark list in the end drawer. The rows are the repository's bookmarks minus those
 * hidden by a pending delete, built as a fresh list by getVisibleBookmarks. onBindViewHolder wires
 * each row for either normal use (click, long-press menu) or reorder mode (touch handler and drag
 * badge only). setReorderMode switches modes by rebinding every row. Repository change notices are
 * posted through AppThreads rather than handled inside the observer call.
 */
package bookmarks;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.ClickHandler;
import listeners.TouchHandler;

import com.google.android.gms.internal.measurement.i2_2;

import app.helpers.AppHelpers;
import app.helpers.AppThreads;

import java.util.ArrayList;

import ki.AdblockManager;

import app.tabs.TabManager;

import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.R;

import listview.RecyclerAdapter;
import listview.ViewHolderBase;

import oi.BookmarksObserver;

import app.analytics.dispatch.EventDispatcher;

import ul.Bookmark;

import utils.AppUtils;

import app.ui2.SwitchRunnable;

public final class BookmarkAdapter extends
                         RecyclerAdapter
                         implements BookmarksObserver
{
    /**
     * BookmarkPanel.show sets this to the panel's root view, not its empty-state view. The delete
     * message bar anchors to it.
     */
    public View emptyView;
    public EventDispatcher panel;
    public MasterActivity activity;
    /**
     * The rows are drawn from this list. It is replaced wholesale by getVisibleBookmarks, never
     * edited in place here.
     */
    public ArrayList bookmarks;
    public TabManager tabs;
    /**
     * 2 means reorder mode. BookmarkPanel.show starts it at 1, and every value other than 2 binds
     * rows normally.
     */
    public int reorderMode;
    /**
     * Bookmarks that a delete has taken out of the rows. getVisibleBookmarks compares against them
     * by equals.
     */
    public ArrayList hiddenBookmarks;
    public BookmarkUndoHolder undo;
    
    @Override
    public final void onBookmarksChanged() {
        AppThreads.post(new SwitchRunnable(this, 1));
    }
    
    @Override
    public final int getItemCount() {
        return bookmarks.size();
    }
    
    @Override
    public final ViewHolderBase onCreateViewHolder(final RecyclerView recyclerView, final int viewType) {
        return new BookmarkViewHolder(this, (ViewGroup)i2_2.f(recyclerView, R.layout.browser_vc_bookmarks_list_item, recyclerView, false));
    }
    
    @Override
    public final void onBindViewHolder(final ViewHolderBase viewHolderBase, final int position) {
        final BookmarkViewHolder viewHolder = (BookmarkViewHolder)viewHolderBase;
        final Bookmark bookmark = (Bookmark)bookmarks.get(position);
        viewHolder.bookmark = bookmark;
        final BookmarkAdapter adapter = viewHolder.adapter;
        final int mode = adapter.reorderMode;
        final View itemView = viewHolder.itemView;
        // Both branches reset all three listeners because holders are recycled: a row bound in one
        // mode must drop the other mode's listeners. In reorder mode only the touch handler, given
        // this holder, reacts.
        if (mode == 2) {
            itemView.setOnClickListener((View.OnClickListener)null);
            itemView.setOnLongClickListener((View.OnLongClickListener)null);
            itemView.setOnTouchListener((View.OnTouchListener)new TouchHandler(adapter, 2, viewHolder));
        }
        else {
            itemView.setOnClickListener(new ClickHandler(adapter, 26));
            itemView.setOnLongClickListener(new BookmarkMenuListener(adapter, itemView));
            itemView.setOnTouchListener((View.OnTouchListener)null);
        }
        // The badge is VISIBLE (0) with the drag icon in reorder mode and GONE (8) otherwise.
        if (adapter.reorderMode == 2) {
            viewHolder.actionBadge.setVisibility(0);
            viewHolder.actionBadge.setImageResource(R.drawable.ic_reorder_black_24dp);
        }
        else {
            viewHolder.actionBadge.setVisibility(8);
            viewHolder.actionBadge.setImageDrawable(null);
        }
        // Both tags hold the bound bookmark. BookmarkMenuListener reads the item view's tag to
        // know which bookmark a menu action targets.
        viewHolder.actionBadge.setTag((Object)viewHolder.bookmark);
        final Bitmap e = bookmark.icon;
        viewHolder.icon.setImageBitmap(e);
        final String b = bookmark.title;
        viewHolder.title.setText((CharSequence)b);
        itemView.setTag((Object)bookmark);
    }
    
    public final void setReorderMode(final int reorderMode) {
        // Setting the current mode again is a no-op, so repeated calls cause no rebind.
        if (this.reorderMode != reorderMode) {
            this.reorderMode = reorderMode;
            final ImageButton reorderButton = ((BookmarkPanel)panel.target).reorderButton;
            // The reorder button is tinted colorSecondary while reorder mode is on, and returns to
            // the plain icon color when it is off.
            if (reorderMode == 2) {
                AppHelpers.setImageTintList((ImageView)reorderButton, ColorStateList.valueOf(AppUtils.resolveViewStyle((View)reorderButton, R.attr.colorSecondary)));
            }
            else {
                AppHelpers.setImageTintList((ImageView)reorderButton, ColorStateList.valueOf(AppUtils.resolveViewStyle((View)reorderButton, R.attr.libCommonIconColorOnBackground)));
            }
            // A full rebind lets every visible row pick up the new listeners and badge.
            this.notifyChanged();
        }
    }
    
    /**
     * Copies the repository list, skipping hidden bookmarks. With 10 bookmarks and 2 hidden, the
     * result holds 8 in repository order. The cost is rows times hidden count, because contains
     * scans the hidden list.
     */
    public final ArrayList getVisibleBookmarks() {
        final ArrayList all = AdblockManager.getInstance().getAll();
        final ArrayList<Bookmark> list = new ArrayList<Bookmark>(all.size());
        for (Bookmark bookmark : (ArrayList<Bookmark>) all) {
            if (!this.hiddenBookmarks.contains(bookmark)) {
            	list.add(bookmark);
            }
        }
        return list;
    }
}
