/*
 * Gives each bookmark row a long-press popup and carries out its four actions: open in a new tab,
 * open in a new incognito tab, edit, and delete with undo. The row's bookmark is read from the
 * item view's tag when an item is chosen, so a recycled row acts on what it currently shows.
 * Deleting only hides the bookmark in the adapter and raises a message bar kept in the adapter's
 * BookmarkUndoHolder. onImageSaveSucceeded stores a fetched icon on the bookmark it was requested
 * for.
 */
package bookmarks;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import adblock.DialogShowHandler;

import app.ui.listeners.ClearErrorWatcher;

import com.google.android.material.textfield.TextInputLayout;

import app.player2.PlayerClickListener;

import app.popup.PopupHolder;

import androidx.appcompat.app.AlertDialog;

import app.ui.files.EventHandler;

import ki.AdblockManager;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import images.ImageCallbacks;

import dialogs.MobileDataClickListener;

import ul.Bookmark;

import snackbar.MessageBar;

import app.dialogs.DialogBuilder;

public final class BookmarkMenuListener
    extends PopupHolder
    implements View.OnLongClickListener,
               ImageCallbacks
{
    public final View itemView;
    public final BookmarkAdapter adapter;
    
    public BookmarkMenuListener(BookmarkAdapter adapter, View view)
    {
        super(view);
        this.adapter = adapter;
        this.itemView = view;
    }
    
    @Override
    public final boolean onLongClick(View view)
    {
        // Returning true consumes the long press, so the row's click listener does not also fire.
        this.showPopup();
        return true;
    }
    
    @Override
    public final int getPopupMenuRes()
    {
        return R.layout.browser_vc_bookmarks_more_actions_menu;
    }
    
    @Override
    public final int[] getItemIds()
    {
        // The ids the popup offers, each matched in canHandle.
        return new int[] {
                R.id.openInNewTab,
                R.id.openInNewIncognitoTab,
                R.id.editBookmark,
                R.id.deleteBookmark
        };
    }
    
    @Override
    public final boolean canHandle(final int itemId)
    {
        // Returns true for each of the four ids after acting on it, and false for any other id.
        final View itemView = this.itemView;
        final BookmarkAdapter adapter = this.adapter;
        if (itemId == R.id.openInNewTab)
        {
            final Bookmark b = (Bookmark)itemView.getTag();
            adapter.tabs.openInNewTab(b.url);
            // After the tab opens, the end drawer holding this panel is closed.
            final MasterActivity activity = ((BookmarkPanel)adapter.panel.target).activity;
            activity.drawerLayout.closeDrawer(activity.endMenuView);
            return true;
        }
        if (itemId == R.id.openInNewIncognitoTab)
        {
            final Bookmark b = (Bookmark)itemView.getTag();
            adapter.tabs.openInNewIncognitoTab(b.url);
            final MasterActivity activity = ((BookmarkPanel)adapter.panel.target).activity;
            activity.drawerLayout.closeDrawer(activity.endMenuView);
            return true;
        }
        if (itemId == R.id.editBookmark)
        {
            final Bookmark bookmark = (Bookmark)itemView.getTag();
            final MasterActivity activity = adapter.activity;
            final DialogBuilder create = new DialogBuilder(activity);
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.browser_vc_dialog_bookmark_edit, null);
            final TextInputLayout nameInputLayout = (TextInputLayout)dialogView.findViewById(R.id.nameInputLayout);
            final EditText editText = (EditText)nameInputLayout.findViewById(R.id.name);
            final TextInputLayout urlInputLayout = (TextInputLayout)dialogView.findViewById(R.id.urlInputLayout);
            final EditText editText2 = (EditText)urlInputLayout.findViewById(R.id.url);
            // Both fields start from the bookmark's current values. Each ClearErrorWatcher is tied
            // to its own input layout.
            editText.setText(bookmark.title);
            editText.addTextChangedListener(new ClearErrorWatcher(nameInputLayout, 1));
            editText2.setText(bookmark.url);
            editText2.addTextChangedListener(new ClearErrorWatcher(urlInputLayout, 1));
            create.setTitle(R.string.browserViewContainerBookmarkEditDialogTitle);
            create.cancelable = true;
            create.setView(dialogView);
            create.setPositiveButton(R.string.browserViewContainerBookmarkEditDialogPositiveButton, new MobileDataClickListener(1));
            create.setNegativeButton(R.string.browserViewContainerBookmarkEditDialogNegativeButton, new MobileDataClickListener(1));
            final AlertDialog alertDialogBuilder = create.create();
            // This is set before show() so it runs when the dialog appears. It receives the
            // dialog, both fields with their layouts, this listener and the bookmark being edited.
            // Both buttons above get the same plain listener.
            alertDialogBuilder.setOnShowListener(new DialogShowHandler(alertDialogBuilder, editText, nameInputLayout, editText2, urlInputLayout, this, bookmark, 2));
            alertDialogBuilder.show();
            return true;
        }
        if (itemId == R.id.deleteBookmark)
        {
            final Bookmark bookmark2 = (Bookmark)itemView.getTag();
            // The bookmark joins the adapter's hidden set. The repository is not touched here, and
            // the bookmark drops out of the rows when they are recomputed below.
            final BookmarkUndoHolder undo = adapter.undo;
            ((BookmarkAdapter)undo.owner).hiddenBookmarks.add(bookmark2);
            // The bar is made once and reused while target stays set. Later deletes only show it
            // again, so the undo action and callback are attached a single time.
            if ((MessageBar)undo.target == null)
            {
                final View emptyView = ((BookmarkAdapter)undo.owner).emptyView;
                final int[] styleAttrs = MessageBar.styleAttrs;
                // Anchored to the adapter's emptyView field, which holds the panel root.
                final MessageBar bar = MessageBar.make(emptyView, emptyView.getResources().getText(R.string.browserViewContainerShortCutSnackBarDeletedMsg));
                undo.target = bar;
                bar.setAction(R.string.undoButton, new PlayerClickListener(undo, 10));
                ((MessageBar)undo.target).addCallback(new EventHandler(undo, 3));
            }
            ((MessageBar)undo.target).show();
            // Recomputed after the hide so the row disappears. notifyChanged then rebinds the
            // whole list.
            adapter.bookmarks = adapter.getVisibleBookmarks();
            adapter.notifyChanged();
            return true;
        }
        return false;
    }
    
    @Override
    public final void onImageSaveSucceeded(final String s, final Bitmap bitmap, final Object o) {
        AdblockManager.getInstance().setIcon((Bookmark)o, bitmap);
    }
}
