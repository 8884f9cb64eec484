/*
 * Clears the unseen-downloads flag that updateDownloadIcon reads, so the red tint disappears the
 * next time the icon is rebuilt. The clicked view is ignored, and mode 0 is Context.MODE_PRIVATE.
 */
package browser;

import android.content.SharedPreferences;
import android.view.View;

import valnonix.apps.vd.application.MyApplication;

public final class UnseenDownloadsClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("NEW_DOWNLOADS_INFO_STORE", 0);
        prefs.edit().putBoolean("HAS_UNSEEN_DOWNLOADS_KEY", false).apply();
    }
}
