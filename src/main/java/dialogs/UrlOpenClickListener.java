/*
 * Handles the positive button of the open-URL dialog. The typed URL must be present, pass the
 * unsupported-host check, pass c_2.E and use http or https; then it is played in
 * VideoPlayerActivity. If any check fails nothing opens, and the dialog is never dismissed here.
 */
package dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputLayout;

import app.download.MediaHostRules;
import utils.AppUtils;
import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

public final class UrlOpenClickListener implements View.OnClickListener {

	public final EditText urlField;
		public final TextInputLayout urlLayout;
		public final Activity activity;
		
		public UrlOpenClickListener(EditText urlField, TextInputLayout urlLayout, Activity activity) {
			this.urlField = urlField;
			this.urlLayout = urlLayout;
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			String urlStr = AppUtils.getInputText(urlField, urlLayout, R.string.addDownloadDialogNoUrlErrorMsg);
			if (urlStr != null && !MediaHostRules.showUnsupportedError(
							urlLayout, urlStr)
					&& c_2.E(urlStr) && AppUtils.isHttpOrHttpsUrl(urlStr)) {
				Uri url = Uri.parse(urlStr);
				
				// Opens the URL in the built-in player without a title
				Intent intent = new Intent(activity, VideoPlayerActivity.class);
				// The MIME type is left null, so only the URL is handed to the player.
				intent.setDataAndType(url, null);
				if (c_2.E(null)) {
					intent.putExtra("MEDIA_TITLE_PARAM", (String) null);
				}
				activity.startActivity(intent);
			}
		}
	
}
