/*
 * Caches the name, info and type-icon views of one download row, so binding avoids repeated view
 * lookups.
 */
package app.browser.suggest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.DownloadContext;
import listview.ViewHolderBase;

import valnonix.apps.vd.R;

public final class DownloadViewHolder extends ViewHolderBase{
	public final DownloadContext owner;

	public final TextView nameView;
	public final TextView infoView;
	public final ImageView iconView;

	public DownloadViewHolder(DownloadContext bindingClass, View view){
		super(view);

		this.owner=bindingClass;
		this.nameView=(TextView)view.findViewById(R.id.downloadName);
		this.infoView=(TextView)view.findViewById(R.id.downloadInfo);
		this.iconView=(ImageView)view.findViewById(R.id.downloadTypeIcon);

		// Every row gets a kind 0 listener, so a tap opens download options for the DownloadItem
		// in the row's tag.
		view.setOnClickListener(new DownloadClickListener(bindingClass, 0));
	}
}
