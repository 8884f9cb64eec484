/*
 * Drawer listener whose behaviour is chosen by id. With 0 it inflates the main menu the first time
 * the start drawer slides, with 1 it logs banner impressions whenever that drawer opens, and with
 * 2 it dismisses browser overlays on any slide. Each branch casts target, so its type must match
 * the id.
 */
package app.mainmenu;

import android.view.View;

import app.files.BrowserViewContainer;
import app.helpers.AppThreads;

import drawer.DrawerListenerAdapter;

public final class MenuDrawerListener extends DrawerListenerAdapter {
    public final Object target;
    public final int id;

    public MenuDrawerListener(Object target, int id) {
        super();
        this.id = id;
        this.target = target;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        switch (id) {
            case 0:
                MainMenuController owner = (MainMenuController) target;
                // The isInflated guard makes the lazy show run once. Afterwards the pending
                // hideRunnable is dropped from the main handler and owner.drawerListener is
                // unregistered.
                if (drawerView == owner.activity.startMenuView && !owner.isInflated()) {
                    owner.show();

                    AppThreads.mainHandler.removeCallbacks(owner.hideRunnable);

                    MenuDrawerListener listener = owner.drawerListener;
                    owner.activity.removeDrawerListener(listener);
                }
                break;
            case 2:
                ((BrowserViewContainer) target).dismissOverlays();
                break;
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        switch (id) {
            case 1:
                MainMenuController owner = (MainMenuController) target;
                if (drawerView == owner.activity.startMenuView) {
                    BannerAdTracker.trackBannerImpressions(owner.bannerTracker);
                }
                break;
        }
    }
}
