/*
 * Feeds a RecyclerView with the stored short cuts followed by one extra action cell. The list
 * comes from the shortcut repository, minus anything in removedShortcuts. mode switches every row
 * between normal use (click opens, long press shows a menu) and re-ordering (touch starts drags, a
 * badge shows the reorder icon, the action cell reads Done). Once the database is ready, the
 * adapter registers as an observer of the repository. Its helper classes reach back through
 * holder.adapter and the public fields to change the mode, the list and the tabs.
 */
package app.shortcut;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.files.BrowserViewContainer;

import com.google.android.gms.internal.measurement.i2_2;

import database.AdblockManager;

import app.ui.files.LoadTask;
import app.ui.files.MoreActionsMenu;

import app.helpers.AppThreads;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.TouchHandler;

import listview.RecyclerAdapter;
import listview.ViewHolderBase;

import valnonix.apps.vd.R;

import model.DownloadItem;

import observers.DataObserver;

import app.popup.PopupClickDispatcher;

import utils.AppUtils;

import media.muxer.MediaHelper;

public final class ShortCutAdapter extends RecyclerAdapter implements DataObserver {
    /**
     * Holds only the short cuts; the action cell is not in it, so position shortcuts.size() is
     * always the action cell.
     */
    public ArrayList<DownloadItem> shortcuts;

    /**
     * Short cuts the user deleted from the row menu; filterRemoved drops them from whatever the
     * repository returns on each reload.
     */
    public ArrayList<DownloadItem> removedShortcuts;

    public Activity activity;

    // 2 while the short cuts are being re-ordered
    public int mode;

    public View rootView;

    public BrowserViewContainer tabManager;

    /**
     * Its primary holds the deletion message bar and its secondary this adapter; ShortCutMenu
     * builds the bar on the first delete and reuses it afterwards.
     */
    public MediaHelper snackbarHelper;

    // whether this adapter is registered as observer of the stored short cuts
    public boolean observing;

    @Override
    public final void refreshIcons() {
        AppThreads.post(new androidx.activity.b_2(this, 20));
    }

    @Override
    public final int getItemCount() {
        // One more than the short cut count, for the action cell; with no short cuts the list
        // still shows that single cell.
        return shortcuts.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the action cell at the last position and type 0 every short cut. For
        // example, with 3 short cuts, positions 0 to 2 are type 0 and position 3 is type 1.
        return position == shortcuts.size() ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase abstractHolder, int position) {
        if (abstractHolder.viewType == 0) {
            ShortCutViewHolder holder = (ShortCutViewHolder) abstractHolder;
            // position is below shortcuts.size() here, because only those positions get type 0.
            DownloadItem shortCut = shortcuts.get(position);
            View itemView = holder.itemView;
            // The tag carries the short cut to the click listener, the row menu and the drag code,
            // which read it back with getTag.
            itemView.setTag(shortCut);
            ShortCutAdapter adapter = holder.adapter;
            // In re-order mode, click and long-click are cleared and a TouchHandler starts drags;
            // in normal mode the reverse. This way a recycled view never keeps listeners from the
            // other mode.
            if (adapter.mode == 2) {
                itemView.setOnClickListener(null);
                itemView.setOnLongClickListener(null);
                itemView.setOnTouchListener(new TouchHandler(adapter, 1, holder));
            } else {
                itemView.setOnClickListener(new ShortCutClickListener(adapter, 0));
                itemView.setOnLongClickListener(new ShortCutMenu(adapter, itemView));
                itemView.setOnTouchListener(null);
            }
            if (adapter.mode == 2) {
                holder.badge.setImageResource(R.drawable.ic_reorder_black_24dp);
                holder.badge.setVisibility(View.VISIBLE);
            } else {
                holder.badge.setImageDrawable(null);
                holder.badge.setVisibility(View.GONE);
            }
            holder.title.setText(shortCut.title);
            holder.icon.setImageBitmap(shortCut.icon);
            // Clearing the tint lets the site icon bitmap show in its own colours.
            holder.icon.setImageTintList(null);
        } else {
            ActionViewHolder holder = (ActionViewHolder) abstractHolder;
            ShortCutAdapter adapter = holder.adapter;
            View itemView = holder.itemView;
            // The action cell has three roles. In re-order mode it is Done (ShortCutClickListener
            // kind 1 leaves the mode). With at most one short cut it is Add
            // (PopupClickDispatcher). Otherwise it is More actions (MoreActionsMenu). The title
            // and icon below follow the same three cases, so all three must be changed together.
            itemView.setOnClickListener(adapter.mode == 2 
                        ? new ShortCutClickListener(adapter, 1) 
                        : (adapter.shortcuts.size() <= 1 
                            ? new PopupClickDispatcher(adapter) 
                            : new MoreActionsMenu(adapter, itemView))
            );
            int actionNameRes;
            if (adapter.mode == 2) {
                actionNameRes = R.string.browserViewContainerShortCutDoneActionsTxt;
                holder.title.setText(actionNameRes);
            } else {
                if (adapter.shortcuts.size() <= 1) {
                    actionNameRes = R.string.browserViewContainerShortCutAddTxt;
                } else {
                    actionNameRes = R.string.browserViewContainerShortCutMoreActionsTxt;
                }
                holder.title.setText(actionNameRes);
            }
            int actionIconRes;
            if (adapter.mode == 2) {
                actionIconRes = R.drawable.ic_done_black_24dp;
            } else if (adapter.shortcuts.size() <= 1) {
                actionIconRes = R.drawable.ic_add_black_24dp;
            } else {
                actionIconRes = R.drawable.ic_more_horizontal_black_24dp;
            }
            holder.icon.setImageResource(actionIconRes);
            // The action icon is tinted with the theme colour libCommonIconColorOnSurface,
            // resolved from the icon view.
            holder.icon.setImageTintList(ColorStateList.valueOf(AppUtils.resolveViewStyle(holder.icon, R.attr.libCommonIconColorOnSurface)));
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        // Both types inflate the same browser_vc_shortcut_item layout; only the holder class
        // differs.
        if (viewType == 1) {
            View actionView = i2_2.f(recyclerView, R.layout.browser_vc_shortcut_item, recyclerView, false);
            return new ActionViewHolder(this, actionView);
        }
        View itemView = i2_2.f(recyclerView, R.layout.browser_vc_shortcut_item, recyclerView, false);
        return new ShortCutViewHolder(this, itemView);
    }

    /**
     * Keeps data's order and drops every item that removedShortcuts contains, so matching relies
     * on DownloadItem.equals. For example, data [a, b, c] with removed [b] gives [a, c]. Returns a
     * new list and leaves data untouched.
     */
    public final ArrayList<DownloadItem> filterRemoved(List<DownloadItem> data) {
        ArrayList<DownloadItem> filtered = new ArrayList<DownloadItem>(data.size());
        for (DownloadItem item : data) {
            if (!removedShortcuts.contains(item)) {
                filtered.add(item);
            }
        }
        return filtered;
    }

    // loads the short cuts, or loads them in the background while the database isn't ready
    public final void reload() {
        if (AdblockManager.instance.get() != null) {
            // The check and the set of observing both run under the adapter's lock, so concurrent
            // reloads register the observer only once.
            synchronized (this) {
                if (!observing) {
                    AdblockManager.getShortcutRepository().addObserver(this);
                    observing = true;
                }
            }
            // filterRemoved builds a new list, so reordering shortcuts by dragging does not
            // reorder the repository's own list; the items themselves are shared.
            shortcuts = filterRemoved(AdblockManager.getShortcutRepository().getShortcuts());
            notifyDataSetChanged();
        } 
        else {
            LoadTask loadTask = new LoadTask(2);
            // LoadTask holds the adapter only through a WeakReference, so a pending load does not
            // keep a discarded adapter alive.
            loadTask.owner = new WeakReference<>(this);
            // Each call creates a fresh one-thread pool. Calling shutdown right after submitting
            // still lets the queued task finish, and lets the thread end afterwards.
            ExecutorService loadExecutor = Executors.newFixedThreadPool(1);
            loadTask.executeOnExecutor(loadExecutor, new Void[0]);
            loadExecutor.shutdown();
        }
    }
}
