package app.storage.nav;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import app.popup.ItemClickHandler;

/**
 * Storage spinner in the action bar, used when there is more than one storage root. callback
 * receives the index of the root the user picks.
 */
public final class NavigationSpinner implements StorageNavigator {
    public ActionBar actionBar;
    public Object toolbarHolder;
    public Object callback;
    public Object spinner;
    public int selectedIndex;

    @Override
    public void onShow() {
        this.actionBar.setDisplayShowTitleEnabled(false);
        this.actionBar.setCustomView((View) this.spinner);
        this.actionBar.setDisplayShowCustomEnabled(true);
        ((Spinner) this.spinner).setSelection(this.selectedIndex);
    }

    @Override
    public void onHide() {
        this.actionBar.setDisplayShowCustomEnabled(false);
        this.actionBar.setCustomView(null);
        this.actionBar.setDisplayShowTitleEnabled(true);
    }

    /** The user picked another root: remember it and let the callback show it. */
    public void select(int index) {
        if (index == this.selectedIndex) {
            return;
        }
        this.selectedIndex = index;
        ((ItemClickHandler) this.callback).onItemSelected(index);
    }
}
