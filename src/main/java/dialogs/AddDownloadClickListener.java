/*
 * Handles the positive button of the add-download dialog. It reads the title and URL fields, and a
 * missing or unsupported URL leaves the dialog open with an error on the URL layout. Otherwise it
 * builds a request from the typed URL plus the request details given at construction, and starts
 * the download. It then has the callback refresh and closes the dialog. Instances come from
 * AddDownloadShowListener, which holds the same fields.
 */
package dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.download.MediaHostRules;
import app.http.SerializableRequest;
import utils.AppUtils;
import bookmarks.ThumbnailCallbacks;
import downloader.DownloadStarter;
import valnonix.apps.vd.R;
import tasks.DownloadOptions;

public final class AddDownloadClickListener implements View.OnClickListener {

	public final EditText titleField;
		public final EditText urlField;
		public final TextInputLayout urlLayout;
		public final SerializableRequest downloadInfo;
		public final ThumbnailCallbacks callback;
		public final DialogInterface dialog;
		public final Activity activity;
		public final DownloadOptions requester;
		
		public AddDownloadClickListener(EditText titleField, EditText urlField,
				TextInputLayout urlLayout, SerializableRequest downloadInfo,
				ThumbnailCallbacks callback, DialogInterface dialog,
				Activity activity, DownloadOptions requester) {
			this.titleField = titleField;
			this.urlField = urlField;
			this.urlLayout = urlLayout;
			this.downloadInfo = downloadInfo;
			this.callback = callback;
			this.dialog = dialog;
			this.activity = activity;
			this.requester = requester;
		}
		
		@Override
		public void onClick(View v) {
			// The title is taken as typed, with no check, so an empty title is passed on
			// unchanged.
			String title = titleField.getText().toString();
			String urlStr = AppUtils.getInputText(urlField, urlLayout, R.string.addDownloadDialogNoUrlErrorMsg);
			if (urlStr != null && !MediaHostRules.showUnsupportedError(
					urlLayout, urlStr)) {
				
				SerializableRequest downloadInfo = new SerializableRequest(urlStr, 
								this.downloadInfo);
				// Refresh and dismiss run only after the download has been started, so a failed
				// URL check skips both and keeps the entered text for correction.
				new DownloadStarter(activity,2).start(title, downloadInfo, requester);
				
				callback.refresh();
				dialog.dismiss();
			}
		}
	
}
