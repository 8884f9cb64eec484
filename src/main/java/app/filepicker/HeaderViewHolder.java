/*
 * Holds the header row; onCreateViewHolder sets titleView to the root view.
 */
package app.filepicker;

import android.view.View;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class HeaderViewHolder extends ViewHolderBase {

    public TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
