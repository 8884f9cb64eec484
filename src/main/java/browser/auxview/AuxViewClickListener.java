/*
 * Handles the aux view's toolbar navigation button, with the action fixed at construction. Action
 * 0 opens the start drawer of the host MasterActivity; any other value toggles the tab manager
 * between shown and hidden and then dismisses the host's overlays.
 */
package browser.auxview;

import android.view.View;

import app.files.BrowserViewContainer;
import app.tabs.TabManager;

import valnonix.apps.vd.activity.MasterActivity;

public final class AuxViewClickListener implements View.OnClickListener {

    public final int action;
    public final BrowserAuxView auxView;

    /**
     * BrowserAuxView passes 0 when it shows the drawer icon and 1 otherwise.
     */
    public AuxViewClickListener(BrowserAuxView browserAuxView, int i) {
        this.action = i;
        this.auxView = browserAuxView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((MasterActivity) auxView.host.getActivity()).setStartDrawerOpen(true);
                return;
            default:
                BrowserViewContainer browserViewContainer = this.auxView.host;
                TabManager tabManager = browserViewContainer.tabManager;
                if (tabManager.isShowing()) {
                    tabManager.hide();
                } else {
                    tabManager.show();
                }
                browserViewContainer.dismissOverlays();
                return;
        }
    }
}
