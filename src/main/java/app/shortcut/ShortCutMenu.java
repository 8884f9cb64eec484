/*
 * Long-press popup for one short cut row, offering four actions: open in a new tab, open in a new
 * incognito tab, edit, and delete. Every action reads the short cut from the row view's tag at
 * click time, so a recycled row acts on whatever it is currently bound to. canHandle returns true
 * for these four ids and false for any other.
 */
package app.shortcut;

import android.view.View;

import com.google.android.gms.internal.measurement.j4_2;

import app.ui.files.EventHandler;

import valnonix.apps.vd.R;

import model.DownloadItem;

import app.player2.PlayerClickListener;

import app.popup.PopupHolder;

import snackbar.MessageBar;

import media.muxer.MediaHelper;

import helpers.AppUtils;

/*
 *  popup menu with the actions of a single short cut
 */

public final class ShortCutMenu extends PopupHolder implements View.OnLongClickListener {
    public final ShortCutAdapter adapter;

    public final View itemView;

    public final j4_2 editListener;

    public ShortCutMenu(ShortCutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        this.editListener = new j4_2(adapter, 23);
    }

    @Override
    public final int[] getItemIds() {
        return new int[] {
            R.id.openInNewTab,
            R.id.openInNewIncognitoTab,
            R.id.editShortCut,
            R.id.deleteShortCut
        };
    }

    @Override
    public final int getPopupMenuRes() {
        return R.layout.browser_vc_shortcut_more_actions_menu;
    }

    @Override
    public final boolean canHandle(int clickId) {
        if (clickId == R.id.openInNewTab) {
            DownloadItem shortCut = (DownloadItem) itemView.getTag();
            adapter.tabManager.tabManager.openInNewTab(shortCut.url);

            return true;
        } else if (clickId == R.id.openInNewIncognitoTab) {
            DownloadItem shortCut = (DownloadItem) itemView.getTag();
            adapter.tabManager.tabManager.openInNewIncognitoTab(shortCut.url);

            return true;
        } else if (clickId == R.id.editShortCut) {

            DownloadItem shortCut = (DownloadItem) itemView.getTag();
            editListener.w = shortCut;
            // The edit dialog is prefilled with the short cut's current title and URL and reports
            // to editListener, whose w was just set to that short cut.
            AppUtils.createShortcutEditDialog(
                    ((ShortCutAdapter) editListener.x).activity,
                    R.string.browserViewContainerShortCutEditDialogEditTitle,
                    shortCut.title,
                    shortCut.url,
                    editListener
            ).show();

            return true;
        } else if (clickId == R.id.deleteShortCut) {

            DownloadItem shortCut = (DownloadItem) itemView.getTag();
            MediaHelper helper = adapter.snackbarHelper;

            // The short cut goes into removedShortcuts of the adapter held as the helper's
            // secondary, not into the database. This is how the reload below hides it from the
            // list.
            ShortCutAdapter owner = (ShortCutAdapter) helper.secondary;
            owner.removedShortcuts.add(shortCut);
            // The message bar is built once per helper and reused for later deletes. Its undo
            // action and callback are attached only at creation, so they are never added twice.
            if ((MessageBar) helper.primary == null) {
                MessageBar messageBar = MessageBar.make(owner.rootView, owner.rootView.getResources().getText(R.string.browserViewContainerShortCutSnackBarDeletedMsg));
                helper.primary = messageBar;
                messageBar.setAction(R.string.undoButton, new PlayerClickListener(helper, 8));
                ((MessageBar) helper.primary).addCallback(new EventHandler(helper, 2));
            }

            ((MessageBar) helper.primary).show();
            // reload refilters the repository list through filterRemoved, so the deleted row
            // disappears right away.
            adapter.reload();

            return true;
        }
        // Any other id is left unhandled for the caller.
        return false;
    }

    /* long press opens the popup menu */
    @Override
    public final boolean onLongClick(View view) {
        showPopup();
        return true;
    }
}
