package app.common;

import app.storage.nav.StorageNavigator;
import app.ui.base.Formatter;
import lifecycle.Refreshable;
import progress.ProgressCallback;

/**
 * Small defaults by kind. Kind 14: the storage navigator of a files view with a single storage
 * root, which has nothing to switch. Kind 12: the card formatter that keeps text as it is.
 * Kind 7: the refresh target of an ad layer that has no owner to tell. Kind 21: the progress
 * listener of a task nobody watches.
 */
public final class FileMoveListener implements StorageNavigator, Formatter, Refreshable, ProgressCallback {
    public final int kind;

    public FileMoveListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onShow() {
        // a single root: no spinner to show
    }

    @Override
    public void onHide() {
        // a single root: no spinner to hide
    }

    @Override
    public String format(String formattable) {
        return formattable;
    }

    @Override
    public void refresh() {
        // kind 7: no owner waits for the ad layer to refresh
    }

    @Override
    public void updateSampleRate(int current, int max) {
        // kind 21: nobody watches this task's progress
    }
}
