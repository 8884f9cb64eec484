/*
 * Keeps the last tapped item of a list dialog and delivers it to onItemSelected when the positive
 * button is pressed; the negative button just closes the dialog.
 */
package dialogs;

import android.content.DialogInterface;

public abstract class ListDialogClickListener implements DialogInterface.OnClickListener {
	
	public int selectedIndex;
	
	public ListDialogClickListener() {
		// Starting at 0 means confirming without a tap selects the first item.
		selectedIndex = 0;
	}
	
	public abstract void onItemSelected(int which);
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				onItemSelected(selectedIndex);
				break;
				
			case DialogInterface.BUTTON_NEGATIVE:
				dialog.dismiss();
				break;
				
			default:
				selectedIndex = which;
		}
	}
}
