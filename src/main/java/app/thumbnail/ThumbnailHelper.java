/*
 * Turns media files into 96x96 bitmaps and looks up a file's MediaStore id. queryMediaId supplies
 * the id that loadThumbnailQ uses on API 29 and later. loadVideoThumbnail serves callers that
 * decode the file directly. Every 96x96 result passes through scaleToThumbnail. An IOException in
 * loadThumbnailQ, or any Exception during frame extraction, is logged and yields a null bitmap.
 */
package app.thumbnail;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Size;

import java.io.File;
import java.io.IOException;

import app.compat.ResolverCompat;
import logging.Logger2;
import loaders.AssetFileLoader;
import app.helpers.AppThreads;
import app.video.FrameExtractor;

public final class ThumbnailHelper {
    public static final Uri IMAGE_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri VIDEO_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    public final AssetFileLoader permissionChecker;

    public ThumbnailHelper(ContextWrapper context) {
        this.permissionChecker = new AssetFileLoader(context);
    }

    public static Bitmap scaleToThumbnail(Bitmap bitmap) {
        Handler mainHandler = AppThreads.mainHandler;
        // extractThumbnail center-crops and scales to the 96x96 size used by every path in this
        // class.
        return ThumbnailUtils.extractThumbnail(bitmap, 96, 96, 2);
    }

    public static Bitmap loadVideoThumbnail(File videoFile) {
        Handler mainHandler = AppThreads.mainHandler;
        Bitmap bitmap;
        // From API 27 a frame is pulled with FrameExtractor and cropped to 96x96. Earlier versions
        // return createVideoThumbnail's bitmap without that crop.
        if (Build.VERSION.SDK_INT >= 27) {
            bitmap = null;
            Bitmap frame = null;
            try {
                ClosableRetriever mediaMetadataRetriever = new ClosableRetriever();
                try {
                    String absolutePath = videoFile.getAbsolutePath();
                    mediaMetadataRetriever.setDataSource(absolutePath);
                    frame = FrameExtractor.extractFrame(mediaMetadataRetriever);
                } catch (Throwable th) {
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                Logger2.logException(e);
                videoFile.toString();
            }
            if (frame != null) {
                bitmap = scaleToThumbnail(frame);
            }
        } else {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoFile.getAbsolutePath(), 3);
        }
        return bitmap;
    }

    public static Bitmap loadThumbnailQ(ContentResolver contentResolver, Uri uri, int id, File file) {
        try {
            // The id is appended to the collection URI to form the item URI, for example id 42 on
            // VIDEO_URI gives VIDEO_URI/42. It is loaded at 384x384, then cropped to 96x96.
            return scaleToThumbnail(ResolverCompat.loadThumbnail(contentResolver, Uri.withAppendedPath(uri, Integer.toString(id)), new Size(384, 384)));
        } catch (IOException e) {
            Logger2.logException(e);
            file.toString();
            return null;
        }
    }

    public final int queryMediaId(ContentResolver contentResolver, File file, Uri uri) {
        // Without storage permission the resolver is never queried, and the result is the same -1
        // as for a missing row.
        if (!this.permissionChecker.hasStoragePermission()) {
            return -1;
        }
        int i = -1;
        // Matches the _data column against the absolute path. When several rows match, only the
        // first row's _id is used.
        Cursor query = contentResolver.query(uri, new String[]{"_id"}, "_data=?", new String[]{file.getAbsolutePath()}, null);
        if (query != null) {
            try {
                // A null cursor or zero rows leaves the result at -1.
                if (query.getCount() != 0) {
                    query.moveToFirst();
                    i = query.getInt(0);
                }
            } catch (Throwable th) {
                try {
                    query.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
            query.close();
        }
        return i;
    }
}
