package app.actions;

import android.content.DialogInterface;

import app.main.MainLifecycleDelegate;
import app.notification.NewAppUrlStore;
import helpers.AppUtils;

/**
 * Buttons of the main screen's dialogs. Kind 2, the new-app notice: yes opens the stored new-app
 * address, no just closes.
 */
public final class DialogActionHandler implements DialogInterface.OnClickListener {

    public final MainLifecycleDelegate owner;
    public final int kind;
    public final NewAppUrlStore store;

    public DialogActionHandler(MainLifecycleDelegate owner, int kind, NewAppUrlStore store) {
        this.owner = owner;
        this.kind = kind;
        this.store = store;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    AppUtils.openMarketOrBrowser(owner.host.getActivityHost(), store.getNewAppUrl());
                }
                break;
        }
    }
}
