/*
 * Connects the add-download dialog to its click handling once the dialog is shown: the positive
 * button gets an AddDownloadClickListener carrying every field this listener holds, plus the shown
 * dialog. Replacing the button's listener means a tap no longer closes the dialog by itself, so it
 * stays open until the URL passes its checks.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import app.http.SerializableRequest;
import bookmarks.ThumbnailCallbacks;
import tasks.DownloadOptions;

public final class AddDownloadShowListener implements DialogInterface.OnShowListener {

	public final AlertDialog dialog;
		public final EditText titleField;
		public final EditText urlField;
		public final TextInputLayout urlLayout;
		public final SerializableRequest downloadInfo;
		public final ThumbnailCallbacks callback;
		public final Activity activity;
		public final DownloadOptions requester;
		
		public AddDownloadShowListener(AlertDialog dialog, EditText titleField, EditText urlField,
				TextInputLayout urlLayout, SerializableRequest downloadInfo, ThumbnailCallbacks callback,
				Activity activity, DownloadOptions requester) {
			this.dialog = dialog;
			this.titleField = titleField;
			this.urlField = urlField;
			this.urlLayout = urlLayout;
			this.downloadInfo = downloadInfo;
			this.callback = callback;
			this.activity = activity;
			this.requester = requester;
		}
		
		@Override
		public void onShow(DialogInterface dialogInterface) {
			// The dialog's button can only be fetched once the dialog is shown, which is why this
			// wiring happens here rather than when the dialog is built.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE)
				.setOnClickListener(new AddDownloadClickListener(
						titleField, urlField,
						urlLayout, downloadInfo, callback,
						dialogInterface,
						activity, requester));
		}
	
}
