/*
 * Receives the media scanner's completion callback for each scanned path. A null URI, which the
 * scanner reports when a file could not be scanned, is ignored.
 */
package mediastore;

import android.media.MediaScannerConnection;
import android.net.Uri;

import common.MultiHolder;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if(uri != null) {
            final MultiHolder queryParams = MediaStoreHelper.queryParams;
        }
    }
}
