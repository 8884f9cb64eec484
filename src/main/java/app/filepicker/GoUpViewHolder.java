/*
 * Plain holder for the go-up row, which the adapter never binds.
 */
package app.filepicker;

import android.view.View;

import recycler.ViewHolderBase;

public final class GoUpViewHolder extends ViewHolderBase {
    public GoUpViewHolder(View itemView) {
        super(itemView);
    }
}
