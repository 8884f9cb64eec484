/*
 * Passes the URL of the chosen image label to the choice callback of the download dialog state
 * reached through owner.
 */
package dialogs;

import java.util.List;

import app.download.dialog.DownloadItem;
import app.download.dialog.ChoiceCallback;
import app.mapping.DispatchAdapter;
import state.DownloadDialogState;
import images.ImageLabel;

public final class ListItemClickListener extends ListDialogClickListener {

	/**
	 * items and owner must be set before a selection, as no constructor fills them.
	 */
	public List items;

	public DispatchAdapter owner;

	@Override
	public void onItemSelected(int which) {
		String url = ((ImageLabel)this.items.get(which)).url;
		
		DownloadDialogState dispatcher = (DownloadDialogState) this.owner.target;
		
		// An entry without a URL is ignored and nothing is selected.
		if(null != url) {
			((ChoiceCallback)dispatcher.callback)
			.select((DownloadItem)dispatcher.item, url);
		}
	}
	
}
