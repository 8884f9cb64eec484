/*
 * Opens downloaded items on the device. openStream treats the entry's file as a folder and, when
 * it carries a primary or secondary marker, points VideoPlayerActivity at the HLS (m3u8) or DASH
 * (mpd) playlist inside it. It reports whether anything was launched. openFile plays a single file
 * in VideoPlayerActivity when the fileUseInternalPlayer setting is on and the file's MIME type is
 * playable. Otherwise it hands the file to another app and shows a toast when none can open it.
 */
package app.media3;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.c_2;

import app.download.SegmentFiles;

import app.files.FileEntry;

import app.helpers.AppHelpers;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

import messages.Analytics;

import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

import settings.AppSettings;

import helpers.AppUtils;

public abstract class MediaOpener {
    /**
     * A pool of exactly one thread, so tasks given to it run one at a time in submission order.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(1);

    public static boolean openStream(Activity context, FileEntry item) {
        boolean opened = false;
        File filePath = item.file;
        // The primary marker is checked first, so an entry carrying both markers opens as HLS. An
        // entry with neither starts nothing and returns false.
        if (item.hasPrimaryMarker()) {
            filePath = new File(filePath.getAbsolutePath(), SegmentFiles.m3u8PlaylistName);
            // The player title comes from the folder name after AppHelpers.stripPlcPrefix, not
            // from the playlist file name.
            String title = AppHelpers.stripPlcPrefix(item.file.getName());
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            // The explicit MIME type tells the player which streaming format the playlist is; the
            // DASH branch below does the same with application/dash+xml.
            intent.setDataAndType(Uri.fromFile(filePath), "application/x-mpegURL");
            if (c_2.E(title)) {
                intent.putExtra("MEDIA_TITLE_PARAM", title);
            }
            context.startActivity(intent);
            opened = true;
        }
        else if (item.hasSecondaryMarker()) {
            filePath = new File(filePath.getAbsolutePath(), SegmentFiles.mpdPlaylistName);
            String title = AppHelpers.stripPlcPrefix(item.file.getName());
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.setDataAndType(Uri.fromFile(filePath), "application/dash+xml");
            if (c_2.E(title)) {
                intent.putExtra("MEDIA_TITLE_PARAM", title);
            }
            context.startActivity(intent);
            opened = true;
        }
        return opened;
    }

    public static void openFile(Activity activity, FileEntry item){
        // Both conditions must hold to use the internal player; the second getBoolean argument is
        // the value used when the setting is absent.
        if (AppSettings.appTheme.getBoolean("fileUseInternalPlayer", AppSettings.fileUseInternalPlayerDefault)
                && MimeTypeChecker.isPlayable(PathUtils.mimeTypeFromName(item.file.getName()))
        ) {
            File file = item.file;
            String title = AppHelpers.stripPlcPrefix(file.getName());
            Intent intent = new Intent(activity, VideoPlayerActivity.class);
            // Passing null as the type leaves the intent with only the file URI to go on.
            intent.setDataAndType(Uri.fromFile(file), null);
            if (c_2.E(title)) {
                intent.putExtra("MEDIA_TITLE_PARAM", title);
            }
            activity.startActivity(intent);
        } else {
            try {
                // The MIME type comes from the file name alone, via PathUtils.mimeTypeFromName.
                AppUtils.openFileWithApp(activity, item.file, PathUtils.mimeTypeFromName(item.file.getName()));
            }
            catch(ActivityNotFoundException e){
                Logger2.logException(e);
                Analytics.showToast(
                        activity,
                        MimeTypeChecker.isOfType(PathUtils.mimeTypeFromName(item.file.getName()), ResourceType.VIDEO) ? R.string.noVideoPlayerForFileMsg : R.string.noAppForFileMsg
                );
            }
        }
    }
}
