/*
 * Feeds the sync dialog's list one text row per entry of SyncProviders.instance, so a row's
 * position matches the IMPORT and EXPORT constants.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** Lists the options of SyncProviders in the bookmark sync dialog. context must be set first. */
public final class SyncOptionsAdapter extends BaseAdapter {
    public Context context;

    @Override
    public int getCount() {
        return SyncProviders.instance.length;
    }

    @Override
    public Object getItem(int position) {
        return SyncProviders.instance[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; context is read only when a new row has to be
        // inflated, so it must be set before the first row is drawn.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        // The entry is a string resource id, so setText looks up its label.
        view.setText(SyncProviders.instance[position]);
        return view;
    }
}
