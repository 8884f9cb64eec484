/*
 * A view holder for a header row; the constructor leaves its public titleView field null.
 */
package app.ui.files;

import android.view.View;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class HeaderViewHolder extends ViewHolderBase {
    public TextView titleView;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
