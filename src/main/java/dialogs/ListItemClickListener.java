package dialogs;

import java.util.List;

import app.download.dialog.DownloadItem;
import app.download.dialog.DownloadItemListener;
import app.mapping.DispatchAdapter;
import dispatch.Dispatcher;
import quality.QualityOption;

public final class ListItemClickListener extends ListDialogClickListener {

	public List items;

	public DispatchAdapter owner;

	@Override
	public void onItemSelected(int which) {
		// items and owner are set after construction and must be non-null before a click.
		String url = ((QualityOption)this.items.get(which)).url;
		
		Dispatcher dispatcher = (Dispatcher) this.owner.target;
		
		// A quality option without a URL selects nothing.
		if(null != url) {
			((DownloadItemListener)dispatcher.handler)
			.onUrlSelected((DownloadItem)dispatcher.item, url);
		}
	}
	
}
