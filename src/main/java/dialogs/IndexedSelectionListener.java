/*
 * Turns a list choice into a result for its target. Mode 0 takes a track from TrackOption items
 * for a ListUpdater, and any other mode takes a format from MediaOption items for an ItemUpdater.
 * The chosen index comes from ListDialogClickListener when the positive button is pressed.
 */
package dialogs;

import java.util.ArrayList;
import java.util.List;

import downloads.ItemUpdater;
import downloads.ListUpdater;
import media.parse.session.TrackFormat;
import media.MediaOption;
import tracks.TrackInfo;
import tracks.TrackOption;

public final class IndexedSelectionListener extends ListDialogClickListener {

    public final int mode;
    public final List items;
    /**
     * When true the list shows one extra entry after the items; its index equals items.size(), 3
     * for three items, and gives the target null.
     */
    public final boolean hasFooter;

    public final Object target;

    public IndexedSelectionListener(ArrayList items, boolean hasFooter, Object target, int mode) {
        this.mode = mode;

        this.items = items;
        this.hasFooter = hasFooter;
        this.target = target;
    }
	
	@Override
	public void onItemSelected(int which) {
		Object value;
		switch (mode) {
			case 0:
				// The footer entry past the last item selects nothing
				value 
				= hasFooter
					&& which == items.size() ? 
						null : ((TrackOption)items.get(which)).track;
						((ListUpdater)target).handleResult((TrackInfo)value);
				break;
				
			default:
				value
				= hasFooter
					&& which == items.size() ?
						null : ((MediaOption)items.get(which)).item;
						((ItemUpdater)target).handleResult(((TrackFormat)value));
		}
	}
	
}
