/*
 * Routes a click on one of the find bar's buttons to the FindableTab that made it. The action code
 * fixed at construction chooses the call: 0 hides the bar, 1 goes to the previous match, and any
 * other value goes to the next.
 */
package app.tabs;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final FindableTab controller;

    public ButtonClickListener(FindableTab controller, final int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        final FindableTab controller = this.controller;
        switch (action) {
            case 0:
                controller.hideSearchBar();
                break;
            case 1:
                controller.findPreviousMatch();
                break;
            default:
                controller.findNextMatch();
                break;
        }
    }
}
