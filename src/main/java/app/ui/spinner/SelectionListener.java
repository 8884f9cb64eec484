/*
 * Forwards each spinner selection, by position, to the NavigationSpinner held in navigator; when
 * the selection is cleared, nothing happens.
 */
package app.ui.spinner;

import android.view.View;
import android.widget.AdapterView;

import app.storage.nav.NavigationSpinner;

/** Kind 3: a storage root picked in the files view's spinner. */
public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final Object navigator;
    public final int kind;

    public SelectionListener(Object navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    /**
     * navigator is cast on every call, so an object of another type throws ClassCastException
     * here.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((NavigationSpinner) this.navigator).select(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
