package app.shortcut;

import app.compat.CompatHelper;

import app.dialog.PairCallback;

import valnonix.apps.vd.R;

import helpers.AppUtils;

public final class ShortCutEditDialog implements PairCallback {
    public final Object host;

    public ShortCutEditDialog(Object host){
        this.host = host;
    }

    /**
     * Opens the add dialog prefilled from the active tab, with both fields left empty when the
     * tab's URL is blank; the host must be a ShortCutAdapter.
     */
    public void showEditDialog() {
        ShortCutAdapter adapter = (ShortCutAdapter) host;
        String url = "";
        String title = "";
        if (!CompatHelper.isBlankUrl(adapter.tabManager.tabManager.getCurrentUrl())) {
            url = adapter.tabManager.tabManager.getCurrentUrl();
        }
        // The title also depends on the URL test, so a blank page never prefills a title.
        if (!CompatHelper.isBlankUrl(adapter.tabManager.tabManager.getCurrentUrl())) {
            title = adapter.tabManager.tabManager.getCurrentTitle();
        }
        AppUtils.createShortcutEditDialog(
                adapter.activity,
                R.string.browserViewContainerShortCutEditDialogAddTitle,
                title,
                url,
                this
        ).show();
    }

    /** The dialog was confirmed: the shortcut is stored (or renamed, for a URL already there). */
    @Override
    public void onImageLoading(String name, String url) {
        database.DownloadQueue.getInstance().put(name, url, null);
    }
}
