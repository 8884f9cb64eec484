package playercontrols;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of a player settings menu: a name, with the current choice under it when the menu has
 * one. items holds the current choices (a String array the size of the names).
 */
public final class SettingsAdapter extends BaseAdapter {
    public final String[] names;
    public Object items;
    public final View.OnClickListener[] listeners;

    public SettingsAdapter(String[] names, String[] choices, View.OnClickListener[] listeners) {
        this.names = names;
        this.items = choices;
        this.listeners = listeners;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        String[] choices = (String[]) items;
        String choice = choices != null && position < choices.length ? choices[position] : null;
        row.setText(choice == null ? names[position] : names[position] + "\n" + choice);
        row.setTextColor(android.graphics.Color.BLACK);
        row.setOnClickListener(listeners[position]);
        return row;
    }
}
