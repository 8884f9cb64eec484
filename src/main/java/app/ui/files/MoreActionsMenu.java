package app.ui.files;

import android.view.View;

import app.popup.PopupHolder;
import app.shortcut.ShortCutAdapter;
import app.shortcut.ShortCutEditDialog;
import valnonix.apps.vd.R;

/**
 * The "more actions" item at the end of the start-page shortcuts: add a shortcut for the current
 * page, or start re-ordering the shortcuts.
 */
public final class MoreActionsMenu extends PopupHolder implements View.OnClickListener {
    public final ShortCutAdapter adapter;

    public MoreActionsMenu(ShortCutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public int getPopupMenuRes() {
        return R.layout.browser_vc_shortcut_actions_menu;
    }

    @Override
    public int[] getItemIds() {
        return new int[] {R.id.addShortCut, R.id.reorderShortCuts};
    }

    @Override
    public boolean canHandle(int itemId) {
        if (itemId == R.id.addShortCut) {
            new ShortCutEditDialog(adapter).showEditDialog();
            return true;
        }
        if (itemId == R.id.reorderShortCuts) {
            adapter.mode = 2;
            adapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }
}
