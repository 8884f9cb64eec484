/*
 * Holds the trailing action cell of the short cut list together with its ShortCutAdapter, which
 * binding reads for mode and item count.
 */
package app.shortcut;

import android.view.View;

/*
 *  wrapper structure, represent a action item
 */
public final class ActionViewHolder extends ShortCutBaseViewHolder {
    public final ShortCutAdapter adapter;

    public ActionViewHolder(ShortCutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
