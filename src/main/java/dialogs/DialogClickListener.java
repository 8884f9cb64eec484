/*
 * Handles the positive button of three text-input dialogs, chosen by the constructor used: mode 0
 * reports a new name to a RenameCallback, mode 1 creates a folder, and mode 2 renames a file
 * entry. The generic fields hold different objects per mode, so each branch casts them back to the
 * types its constructor stored. DialogShowListener builds these instances with matching modes.
 * Invalid input keeps the dialog open, while success or an unexpected failure closes it.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;

import analytics.Analytics;
import app.download.MediaHostRules;
import app.support.SwitchHolder;
import utils.AppUtils;
import bookmarks.ThumbnailCallbacks;
import logging.Logger2;
import valnonix.apps.vd.R;
import app.files.FileEntry;
import validation.InvalidNameException;

public final class DialogClickListener implements View.OnClickListener {

	public final int mode;
	public final Object target;
	public final Object payload;

	public final EditText inputField;
	public final Object listener;
	public final TextInputLayout inputLayout;
	public final DialogInterface dialog;

	/**
	 * The fileNameField argument becomes inputField while the inputField argument becomes target,
	 * and mode 0 reads the new name from target.
	 */
	public DialogClickListener(TextInputLayout isTextInputEnabled, String filePath, EditText fileNameField,
			RenameCallback callback, EditText inputField, DialogInterface dialogInterface) {
		mode = 0;

		this.inputLayout = isTextInputEnabled;
		this.payload = filePath;
		this.inputField = fileNameField;
		listener = callback;
		target= inputField;
		dialog = dialogInterface;
	}

	public DialogClickListener(EditText dirNameField, TextInputLayout dirNameLayout, String dirPath,
			Activity context, DialogInterface dialogInterface, ThumbnailCallbacks downloadCB) {
		mode = 1;

		inputField = dirNameField;
		inputLayout = dirNameLayout;
		payload = dirPath;
		target = context;
		dialog = dialogInterface;
		listener = downloadCB;
	}

	public DialogClickListener(SwitchHolder acl, EditText renameField, FileEntry context,
			DialogInterface dialogInterface, TextInputLayout nameLayout, Activity activity) {
		mode = 2;

		payload = acl;
		inputField = renameField;
		target = context;
		dialog = dialogInterface;
		inputLayout = nameLayout;
		listener = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (mode) {

			case 0:

				TextInputLayout isTextInputEnabled = inputLayout;
				// Both the file path and the text of inputField must pass the unsupported-host
				// check; if either shows an error the dialog stays open and nothing is reported.
				if (!MediaHostRules.showUnsupportedError(
						isTextInputEnabled, (String) payload)) {
					if (!MediaHostRules.showUnsupportedError(
							isTextInputEnabled, inputField.getText()
									.toString())) {

						String newName = ((EditText) target)
								.getText().toString();
						((RenameCallback) listener)
								.onRenamed(newName);

						dialog.dismiss();
					}
				}

				break;

			case 1:
				String dirName = AppUtils.getInputText(inputField,inputLayout,R.string.createFolderNoNameError);

				// A null name leaves the dialog open for another try.
				if(null != dirName){
					// mkdir creates only the last path element, so it fails when the parent is
					// missing or the name already exists; either way a toast appears and the
					// dialog closes.
					boolean successful = new File((String) payload, dirName).mkdir();

					if (!successful) {
						Analytics.showToast((Activity) target,R.string.createFolderUnknownError);

						dialog.dismiss();
					} else {
						((ThumbnailCallbacks)listener).refresh();

						dialog.dismiss();
					}
				}

				break;

			// Any mode other than 0 and 1 lands here, and only the mode 2 constructor stores
			// objects of these types.
			default:
				SwitchHolder acl = (SwitchHolder) payload;
				EditText renameField = inputField;
				FileEntry context = (FileEntry) target;
				DialogInterface action = dialog;

				try {
					acl.rename(renameField.getText().toString(), context);

					action.dismiss();
				} catch (InvalidNameException invalidName) {
					String msg = invalidName.getMessage();
					inputLayout.setError(msg);
				} catch (IOException e) {
					Logger2.logError(e);
					Analytics.showToast((Activity) listener,R.string.renameUnknownError);

					action.dismiss();
				}

		}
	}
	
}
