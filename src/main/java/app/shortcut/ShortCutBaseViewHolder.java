/*
 * Shared base of both short cut row holders. It looks up the icon, badge and title views once from
 * the inflated row, so binding can set them without further lookups.
 */
package app.shortcut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import listview.ViewHolderBase;

import valnonix.apps.vd.R;

public abstract class ShortCutBaseViewHolder extends ViewHolderBase {
    public final ImageView icon;

    public final ImageView badge;

    public final TextView title;

    public ShortCutBaseViewHolder(View itemView) {
        super(itemView);
        // All three ids must exist in the row layout; a missing id leaves its field null and
        // binding then fails.
        this.icon = (ImageView) itemView.findViewById(R.id.shortCutIcon);
        this.badge = (ImageView) itemView.findViewById(R.id.shortCutBadge);
        this.title = (TextView) itemView.findViewById(R.id.shortCutTitle);
    }
}
