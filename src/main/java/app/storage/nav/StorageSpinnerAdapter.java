/*
 * Feeds a spinner with one row per storage root: names gives each row's text, paths gives the item
 * returned for a position, and the callback's selectedIndex decides which drop-down row is drawn
 * activated.
 */
package app.storage.nav;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import app.ui.files.NavigationCallback;

/** Rows of the storage spinner: the display names of the storage roots in paths. */
public final class StorageSpinnerAdapter extends BaseAdapter {
    public NavigationCallback callback;
    public ArrayList paths;
    /**
     * Parallel to paths: index i of names labels the root at index i of paths, so both lists need
     * the same length.
     */
    public ArrayList<String> names;

    @Override
    public int getCount() {
        return this.names.size();
    }

    @Override
    public Object getItem(int position) {
        return this.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = row(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
        // Only drop-down rows get the highlight, on the row the callback reports as current; rows
        // from getView carry no mark.
        row.setActivated(position == this.callback.selectedIndex());
        return row;
    }

    private View row(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and both Android spinner layouts are a single
        // TextView, which the cast relies on.
        TextView text = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        text.setText(this.names.get(position));
        return text;
    }
}
