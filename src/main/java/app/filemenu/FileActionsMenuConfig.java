/*
 * Gives a toolbar popup its menu item ids and layout, choosing a full or reduced id set by the
 * variant fixed at construction.
 */
package app.filemenu;

import com.google.android.material.appbar.MaterialToolbar;

import valnonix.apps.vd.R;

import app.popup.ItemClickHandler;
import app.popup.PopupHolder;

public final class FileActionsMenuConfig extends PopupHolder {

    /**
     * Only 0 selects the full set; any other value falls through to the reduced one.
     */
    public final int menuVariant;

    public FileActionsMenuConfig(MaterialToolbar toolbar, ItemClickHandler clickHandler, int menuVariant) {
        super(toolbar, clickHandler);
        this.menuVariant = menuVariant;
    }

    @Override
    public final int[] getItemIds() {
        switch (menuVariant) {
            case 0: {
                return new int[]{R.id.createFolder, R.id.sort, R.id.copy, R.id.cut, R.id.paste,
                        R.id.covertToAudio,
                        R.id.mergePlayList, R.id.rename, R.id.delete,
                        R.id.checkAll, R.id.unCheckAll};
            }
            // Reduced set drops create folder, rename and delete, leaving eight ids against the
            // eleven of variant 0.
            default:
                return new int[]{R.id.sort, R.id.copy, R.id.cut, R.id.paste,
                        R.id.covertToAudio,
                        R.id.mergePlayList,
                        R.id.checkAll, R.id.unCheckAll};
        }
    }

    @Override
    public final int getPopupMenuRes() {
        return R.layout.file_vc_more_actions_menu;
    }
}
