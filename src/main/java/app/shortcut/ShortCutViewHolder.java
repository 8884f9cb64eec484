/*
 * Holds one short cut row together with its ShortCutAdapter, from which binding reads mode to
 * choose the row's listeners and badge.
 */
package app.shortcut;

import android.view.View;

/*
 *  wrapper structure, represent a shortcut item
 */
public final class ShortCutViewHolder extends ShortCutBaseViewHolder {
    public final ShortCutAdapter adapter;

    public ShortCutViewHolder(ShortCutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
