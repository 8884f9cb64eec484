/*
 * Holds a header row; the constructor does not set its titleView field.
 */
package app.browser.suggest;

import android.view.View;
import android.widget.TextView;

import listview.ViewHolderBase;

public final class HeaderViewHolder extends ViewHolderBase {

    public TextView titleView;

    public HeaderViewHolder(View view){
        super(view);
    }
}
