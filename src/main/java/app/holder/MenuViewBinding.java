package app.holder;

import android.view.View;

import valnonix.apps.vd.R;

/**
 * The views of the main menu that are changed after inflation.
 */
public final class MenuViewBinding {

    public final View tutorialChip;

    public MenuViewBinding(View menuView) {
        tutorialChip = menuView.findViewById(R.id.mainMenuTutorialButton);
    }
}
