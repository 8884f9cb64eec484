/*
 * Opens the add-short-cut dialog, prefilled from the current tab. The same object is also that
 * dialog's listener, passed as the last argument to AppUtils.createShortcutEditDialog. host must
 * be a ShortCutAdapter, since showEditDialog casts it. The five future-related overrides from
 * CommonUtils throw UnsupportedOperationException whenever they are called.
 */
package app.shortcut;

import app.compat.CompatHelper;

import app.util2.CommonUtils;

import futures.ListenerNode;
import futures.ResolvableFutureBase;
import futures.WaiterNode;

import valnonix.apps.vd.R;

import helpers.AppUtils;

/** Its inherited onImageLoading stores the accepted short cut and starts loading its site icon. */
public final class ShortCutEditDialog extends CommonUtils {
    public final Object host;

    public ShortCutEditDialog(Object host){
        super();
        this.host = host;
    }

    /**
     * Both fields stay empty when the current URL counts as blank. The title is gated by the same
     * URL check, so a blank page never supplies a title.
     */
    public void showEditDialog() {
        ShortCutAdapter adapter = (ShortCutAdapter) host;
        String url = "";
        String title = "";
        if (!CompatHelper.isBlankUrl(adapter.tabManager.tabManager.getCurrentUrl())) {
            url = adapter.tabManager.tabManager.getCurrentUrl();
        }
        if (!CompatHelper.isBlankUrl(adapter.tabManager.tabManager.getCurrentUrl())) {
            title = adapter.tabManager.tabManager.getCurrentTitle();
        }
        // The dialog opens on the adapter's activity with the add title, the prefilled title and
        // URL, and this object as its listener.
        AppUtils.createShortcutEditDialog(
                adapter.activity,
                R.string.browserViewContainerShortCutEditDialogAddTitle,
                title,
                url,
                this
        ).show();
    }

    // The future-state operations of CommonUtils belong to its future helpers, not to a dialog.
    @Override
    public void onPairChanged(WaiterNode a, WaiterNode b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onThreadChanged(WaiterNode node, Thread thread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean shouldReplace(ResolvableFutureBase edge, ListenerNode link, ListenerNode link2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean shouldMerge(ResolvableFutureBase edge, Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean shouldSwap(ResolvableFutureBase edge, WaiterNode a, WaiterNode b) {
        throw new UnsupportedOperationException();
    }
}
