/*
 * Holds the icon, name and date views of a file row and sends clicks on the whole row to a mode-0
 * ItemClickListener.
 */
package app.filepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import valnonix.apps.vd.R;

import recycler.ViewHolderBase;

public final class FileViewHolder extends ViewHolderBase {

    public final ImageView iconView;
    public final TextView nameView;
    public final TextView dateView;
    public final FileListAdapter adapter;

    public FileViewHolder(FileListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.iconView = itemView.findViewById(R.id.image);
        this.nameView = itemView.findViewById(R.id.name);
        this.dateView = itemView.findViewById(R.id.date);

        //Click
        itemView.setOnClickListener(new ItemClickListener(adapter, 0));
    }

    /**
     * Used by onBindViewHolder to set the folder, checked or file-type drawable.
     */
    public final void setIconResource(int resourceId) {
        this.iconView.setImageResource(resourceId);
    }
}
