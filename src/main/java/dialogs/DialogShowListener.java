/*
 * Attaches the matching click handler to a dialog's positive button once the dialog is shown. The
 * constructor used sets the mode: 0 for the rename callback, 1 for folder creation, 2 for renaming
 * a file entry and 3 for the ad-block host field. Each constructor stores its arguments in the
 * shared generic fields. onShow casts them back and passes them to a DialogClickListener or, for
 * mode 3, an AdBlockClickListener, along with the shown dialog so the handler can dismiss it.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import app.support.SwitchHolder;
import bookmarks.ThumbnailCallbacks;
import app.files.FileEntry;

public final class DialogShowListener implements DialogInterface.OnShowListener {

	public final int mode;
	public final AlertDialog dialog;

	public final EditText inputField;
	public final TextInputLayout inputLayout;
	public final Object value;
	public final Object target;

	public final Object callback;

	/**
	 * Mode 2 has no case of its own in onShow and is served by the default branch.
	 */
	public DialogShowListener(AlertDialog dialog, SwitchHolder acl, EditText inputField, FileEntry context, TextInputLayout isTextInputEnabled, Activity activity) {
		mode = 2;
		this.dialog = dialog;

		this.value = acl;
		this.inputField = inputField;
		this.target = context;
		this.inputLayout = isTextInputEnabled;
		this.callback = activity;
	}

	/**
	 * Mode 0 keeps the argument order so that DialogClickListener receives fileNameField and
	 * inputField in the same roles.
	 */
	public DialogShowListener(AlertDialog dialog, TextInputLayout isTextInputEnabled, String filePath,
			EditText fileNameField, RenameCallback callback, EditText inputField) {
		mode = 0;
		this.dialog = dialog;

		this.inputLayout = isTextInputEnabled;
		this.value = filePath;
		this.inputField = fileNameField;
		this.callback = callback;
		target= inputField;
	}

	/** Mode 3, the host field of the ad-block whitelist dialog; adapter leads to the list. */
	public DialogShowListener(AlertDialog dialog, EditText hostField, TextInputLayout hostLayout,
			app.mapping.DispatchAdapter adapter, int kind) {
		mode = 3;
		this.dialog = dialog;
		this.inputField = hostField;
		this.inputLayout = hostLayout;
		this.value = adapter;
		this.target = null;
		this.callback = null;
	}

	/**
	 * Mode 1 keeps the parent directory path in value and, in target, the activity used for the
	 * failure toast.
	 */
	public DialogShowListener(AlertDialog alertDialogBuilder, EditText dirNameField, TextInputLayout dirNameLayout,
			String dirPath, Activity activity, bookmarks.ThumbnailCallbacks downloadCB) {
		mode = 1;
		this.dialog = alertDialogBuilder;
		this.inputField = dirNameField;
		this.inputLayout = dirNameLayout;
		this.value = dirPath;
		this.target = activity;
		this.callback = downloadCB;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// The button exists only after the dialog is shown, and setting its listener here replaces
		// the default auto-dismiss, so the handler decides when to close.
		switch (mode) {
			case 0:

				// target is cast back to EditText because the mode 0 constructor stored its
				// inputField argument there.
				dialog
						.getButton(DialogInterface.BUTTON_POSITIVE)
						.setOnClickListener(new DialogClickListener(inputLayout, (String)
								value, inputField,
								(RenameCallback) callback, (EditText) target,
								dialogInterface));

				break;

			case 1:
				dialog
						.getButton(DialogInterface.BUTTON_POSITIVE)
						.setOnClickListener(new DialogClickListener(inputField,
								inputLayout, (String) value,(Activity)target,dialogInterface, (ThumbnailCallbacks) callback));

				break;

			case 3:
				dialog
						.getButton(DialogInterface.BUTTON_POSITIVE)
						.setOnClickListener(new adblock.AdBlockClickListener(inputField, inputLayout,
								(app.mapping.DispatchAdapter) value, dialogInterface));

				break;

			default:
				dialog
						.getButton(DialogInterface.BUTTON_POSITIVE)
						.setOnClickListener(new DialogClickListener((SwitchHolder) value, inputField,
								(FileEntry) target, dialogInterface,inputLayout, (Activity) callback));

				break;
		}
	}
	
}
