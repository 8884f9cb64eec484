/*
 * Runs a list of file entries through a background media job while a modal progress dialog tracks
 * it. Mode 0 muxes each entry's tracks into an "_audio" file, and any other mode merges a playlist
 * directory's video and audio segments into a "_merge" file. doInBackground walks the entries in
 * order, publishing a reset progress update and then calling processFile for each one; processFile
 * reports its output by posting a FileCreatedCallback. The first exception stops the loop and
 * comes back as an item/exception pair, which onPostExecute hands to handleError on the UI thread
 * before dismissing the dialog. UI callbacks skip all work once the activity reference is cleared.
 */
package app.media.convert;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.FileCreatedCallback;

import app.download.SegmentFiles;

import app.helpers.AppHelpers;

import app.helpers.AppThreads;

import helpers.AppUtils;

import listeners.DialogClickListener;

import app.pool.LongRange;

import app.serial.LongPair;

import app.tasks.StreamPair;

import app.trigger.TriggerRegistrar;

import com.github.lzyzsd.circleprogress.DonutProgress;

import com.google.android.gms.internal.ads.mr;

import com.google.android.gms.internal.measurement.i2_2;

import filecopy.CopyException;

import paths.PathUtils;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.files.FileEntry;

import analytics.Analytics;

import mediastore.TrackInfo;

import media.muxer.MediaHelper;

import valnonix.apps.vd.R;

import valnonix.apps.vd.application.MyApplication;

import mux.MuxOptions;

import filesystem.FileDeleter;

import cancel.CancelToken;

import formats.UnknownFormatException;

import formats.UnsupportedFormatException;

import logging.Logger2;

import segments.SegmentFilter;

import static utils.AppUtils.checkFreeSpace;

import app.dialogs.DialogBuilder;

import config.ImmutableCollection;

public abstract class ConversionTask extends AsyncTask
{
    /**
     * Holds the dialog in w, the filename label in x_3, the indeterminate-progress label in y and
     * the donut bar in z, all filled in by the constructor; every UI callback reads them from
     * here.
     */
    public final mr dialogViews;
    /**
     * Entries processed in list order; onPreExecute reads index 0, so the list must not be empty.
     */
    public final List items;
    /**
     * Token handed to every muxer and merge call in processFile.
     */
    public final CancelToken progressCallback;
    /**
     * Weak so a running task does not keep its activity reachable; each UI callback checks it
     * before touching views.
     */
    public final WeakReference activityRef;
    /**
     * Selects the processFile and handleError branch: 0 takes the audio path and any other value
     * takes the merge path.
     */
    public int mode;

    public ConversionTask(Activity context, List targets, int mode)
    {
        // Mode 1 picks the merge title and button text, and every other mode picks the audio ones;
        // mode is assigned only after this(...) returns because Java requires the delegating call
        // to come first.
        this(context, targets,
            (mode == 1)
                ? R.string.mergeMergePlayListDialogTitle
                : R.string.convertToAudioDialogTitle,
            (mode == 1)
                ? R.string.mergeMergePlayListDialogNegativeButton
                : R.string.convertToAudioDialogNegativeButton);

        this.mode = mode;
    }

    /**
     * Called directly, this constructor leaves mode at 0, so the task takes the audio branch.
     */
    public ConversionTask(Activity activity, List items, int titleRes, int cancelRes) {
        this.activityRef = new WeakReference(activity);
        this.items = items;

        this.progressCallback = new CancelToken();

        // The listener receives this task, so the negative button can act on it.
        DialogClickListener listener = new DialogClickListener(this, 6);
        mr views = new mr(28, false);

        DialogBuilder builder = new DialogBuilder(activity);

        builder.setTitle(titleRes);

        View view = LayoutInflater.from(activity).inflate(R.layout.file_progress_dialog, null);
        views.x_3 = (TextView) view.findViewById(R.id.filename);

        views.y = (TextView) view.findViewById(R.id.indeterminateProgress);
        views.z = (DonutProgress) view.findViewById(R.id.progressBar);

        builder.setView(view);

        builder.setNegativeButton(cancelRes, listener);
        builder.cancelable = false;
        views.w = builder.create();

        this.dialogViews = views;
    }


    /**
     * Reads the settings stored as "mux_config" inside the playlist directory. Any IOException, a
     * missing file included, yields the pair (5, 1), the same default processFile uses for
     * non-playlist inputs. Try-with-resources closes the stream on both paths.
     */
    public final LongPair readMuxConfig(String playlistPath)
    {
        final String fileName = SegmentFiles.mpdPlaylistName;

        final File configFile = new File(playlistPath, "mux_config");

        final String targetPath = configFile.getAbsolutePath();

        try (final FileInputStream stream = new FileInputStream(targetPath)) {
            return ImmutableCollection.readConfig(stream);

        } catch (IOException e) {
            return new LongPair(5L, 1L);
        }
    }

    public abstract void hideProgress();

    /**
     * Mode 0 routes every failure through reportError; other modes show a CopyException's own
     * message as a toast and send every other exception to reportError.
     */
    public final void handleError(FileEntry item, Exception error) {
        switch (this.mode) {
            case 0:

                reportError(item, error);

                item.file.getName();

                error.getMessage();

                break;

            default:

                if (error instanceof CopyException) {
                    Analytics.showToast(1, (Context) activityRef.get(), error.getMessage());
                } else {
                    reportError(item, error);
                }

                item.file.getName();

                error.getMessage();

                break;
        }
    }

    /**
     * Picks a toast by exception type, and the first matching branch wins. An
     * UnsupportedFormatException passes its detail, and an UnknownFormatException passes an empty
     * string, to showUnsupportedFormat. An IOException gets the generic file-error text and
     * anything else the generic error text, each with the exception message filled in.
     */
    public final void reportError(FileEntry item, Exception error) {

        final Reference contextRef = this.activityRef;

        String fileName = item.file.getName();

        if (error instanceof UnsupportedFormatException) {
            String msg = ((UnsupportedFormatException) error).detail;
            showUnsupportedFormat(fileName, msg);

        } else if (error instanceof UnknownFormatException) {
            showUnsupportedFormat(fileName, "");

        } else if (error instanceof IOException) {
            String errorMsg = error.getMessage();

            String formattedMsg = AppUtils.getFormattedString(
                    R.string.genericFileError, errorMsg);

            Analytics.showToast(1, (Context) contextRef.get(), formattedMsg);
        } else {
            String errorMsg = error.getMessage();

            String formattedMsg = AppUtils.getFormattedString(
                    R.string.genericError, errorMsg);

            Analytics.showToast(1, (Context) contextRef.get(), formattedMsg);
        }
    }

    /**
     * With more than one item the message also names the file, so the user can tell which entry
     * failed; a single item uses the shorter form without the name.
     */
    public final void showUnsupportedFormat(String fileName, String audioExt)
    {
        Context context = (Context) this.activityRef.get();

        String formattedMessage = this.items.size() > 1
            ? AppUtils.getFormattedString(R.string.fileViewContainerUnsupportedFormatMultipleFilesErrorMsg, audioExt, fileName)
            : AppUtils.getFormattedString(R.string.fileViewContainerUnsupportedFormatErrorMsg, audioExt);

        Analytics.showToast(1, context, formattedMessage);
    }

    /**
     * Empty hook; subclasses may override it.
     */
    public void onFileCreated(FileEntry item, File file) {
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancellation, so the dialog is closed
     * here as well; if the activity is gone nothing is touched.
     */
    @Override
    public final void onCancelled()
    {
        if (this.activityRef.get() != null) {
            this.hideProgress();
            ((AlertDialog) dialogViews.w).dismiss();
        }
    }

    @Override
    public final void onPostExecute(Object result)
    {
        // Null means the loop ended without an exception; otherwise first is the failing FileEntry
        // and second its exception, as built in doInBackground.
        LongRange error = (LongRange) result;
        if (this.activityRef.get() != null) {
            if (error != null) {
                this.handleError((FileEntry) error.first, (Exception) error.second);
            }

            this.hideProgress();
            ((AlertDialog) dialogViews.w).dismiss();
        }

    }

    /**
     * Runs on the UI thread before the work starts: labels the dialog with the first item's name
     * and shows it.
     */
    @Override
    public final void onPreExecute()
    {
        String fileName = ((FileEntry) this.items.get(0)).file.getName();
        ((TextView) dialogViews.x_3).setText(fileName);

        ((AlertDialog) dialogViews.w).show();
    }

    @Override
    public final void onProgressUpdate(Object[] values)
    {
        // Reads the single LongRange built by notifyFileProgress: first is the item, second an int
        // pair of progress and total.
        LongRange[] update = (LongRange[]) values;

        if (this.activityRef.get() != null) {
            FileEntry item = (FileEntry) update[0].first;
            String fileName = item.file.getName();

            ((TextView) dialogViews.x_3).setText(fileName);

            int[] progressValues = (int[]) update[0].second;

            int progress = progressValues[0];
            int total = progressValues[1];

            // With a positive total the bar gets a max of 100 and the value from
            // AppHelpers.percentage, e.g. for 30 of 60, and the count label is hidden. With no
            // total but some progress, the raw count is shown in the label instead. When both are
            // 0, only the filename changes.
            if (total > 0) {
                ((DonutProgress) dialogViews.z).setMax(100);
                ((DonutProgress) dialogViews.z).setProgress(AppHelpers.percentage(progress, total));

                ((TextView) dialogViews.y).setVisibility(View.GONE);

            } else if (progress > 0) {
                ((TextView) dialogViews.y).setText(Integer.toString(progress));
                ((TextView) dialogViews.y).setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * Stops between items once the task is cancelled. The 0-of-100 update before each file resets
     * the bar and shows the new name.
     */
    @Override
    public final Object doInBackground(Object[] params)
    {
        FileEntry item;
        List items = this.items;

        LongRange error;
        int index = 0;
        try {
            while (index < items.size() && !isCancelled()) {
                item = (FileEntry) items.get(index);
                this.notifyFileProgress(item, 0, 100);

                item = (FileEntry) items.get(index);
                this.processFile(item, this.progressCallback);
                // index advances only after a file succeeds, so in the catch it still points at
                // the failing item.
                index++;
            }
            // Reached both when every item finishes and when cancellation ends the loop early.
            error = null;
        } catch (Exception e) {
            Logger2.logError(e);

            item = (FileEntry) items.get(index);
            error = new LongRange(item, e);
        }

        return error;
    }

    /**
     * Runs synchronously on the background thread and signals failure only by throwing;
     * doInBackground turns the exception into the returned error.
     */
    public final void processFile(FileEntry item, CancelToken progressCallback) throws IOException, UnsupportedFormatException {
        String targetPath = item.file.getAbsolutePath();

        switch (this.mode) {
            case 0: {

                List tracks;
                // A playlist directory supplies its sorted audio segments, or its video segments
                // when no audio_segments folder exists; any other path becomes a single-track
                // list.
                if (SegmentFiles.isPlaylistDirectory(targetPath)) {
                    if (new File(targetPath, "audio_segments").exists()) {
                        tracks = SegmentFiles.sortSegmentFiles(new File(targetPath, "audio_segments").listFiles(new SegmentFilter(2)), "audio_seg_");
                    } else {
                        tracks = SegmentFiles.sortSegmentFiles(new File(targetPath, "video_segments").listFiles(new SegmentFilter(3)), "video_seg_");
                    }
                } else {
                    Object[] singleTrack = {new TrackInfo(false, targetPath, -1, 0L, 0L)};
                    ArrayList trackList = new ArrayList<>(1);
                    Object track = singleTrack[0];
                    tracks = i2_2.k(track, trackList, track, trackList);
                }

                // Only playlist directories are read for a mux_config; other inputs use the same
                // (5, 1) pair that readMuxConfig falls back to.
                LongPair audioResult = SegmentFiles.isPlaylistDirectory(targetPath)
                    ? this.readMuxConfig(targetPath)
                    : new LongPair(5L, 1L);

                MediaHelper progressTracker = new MediaHelper(this, 12, item);
                MuxOptions muxOptions = new MuxOptions(22, false);
                muxOptions.callback = progressTracker;

                String audioExt = SegmentFiles.audioExtension(tracks);

                // The output sits beside the input, named with the input's base name plus "_audio"
                // and the extension SegmentFiles.audioExtension picks for these tracks.
                String cachedFileName = PathUtils.resolve(PathUtils.getParentDir(targetPath),
                    PathUtils.joinName(PathUtils.getBaseName(targetPath) + "_audio",
                        audioExt)
                ).getAbsolutePath();

                StreamPair mediaTracks = new StreamPair(Collections.emptyList(), tracks);

                // Muxing requires the bit with value 4 set in the config's to field, and it also
                // requires StreamPair to judge the tracks muxable.
                boolean mayConvert = (audioResult.to & 4L) > 0;

                if (mayConvert && mediaTracks.isMuxable()) {
                    MediaHelper muxer = new MediaHelper(muxOptions, progressCallback);

                    String cachedFilePath = muxer.muxToFile(
                        Collections.emptyList(), tracks, cachedFileName, mediaTracks, audioResult);

                    MyApplication.getInstance()
                        .getDownloadManager().addFile(cachedFilePath);

                    File audioFile = new File(cachedFilePath);

                    // The result path is first registered with the download manager and then
                    // reported by posting a FileCreatedCallback through AppThreads.
                    AppThreads.post(new FileCreatedCallback(
                        this, item, audioFile, 9));

                    // Returning here skips the throw below, which marks as unsupported every input
                    // that was not muxed.
                    return;
                }

                if (tracks.size() > 0) {
                    String firstPath = ((TrackInfo) tracks.get(0)).path;
                }

                throw new UnsupportedFormatException(null);
            }

            default: {
                final String playlistName = SegmentFiles.mpdPlaylistName;

                // Both segment folders are read and each list is sorted by its file-name prefix
                // before merging.
                List<TrackInfo> videoTracks = SegmentFiles.sortSegmentFiles(new File(targetPath, "video_segments").listFiles(new SegmentFilter(3)), "video_seg_");
                List<TrackInfo> audioTracks = SegmentFiles.sortSegmentFiles(new File(targetPath, "audio_segments").listFiles(new SegmentFilter(2)), "audio_seg_");

                LongPair muxConfig = this.readMuxConfig(targetPath);

                long totalSize = 0;

                for (TrackInfo each : videoTracks) {
                    totalSize += each.getFile().length();
                }

                for (TrackInfo eachAudio : audioTracks) {
                    totalSize += eachAudio.getFile().length();
                }

                // The summed size of all segments goes to checkFreeSpace before any merge work
                // starts.
                checkFreeSpace(targetPath, totalSize);

                MediaHelper mediaHelper = new MediaHelper(this, 12, item);
                TriggerRegistrar mediaService = new TriggerRegistrar(mediaHelper, progressCallback);

                String extension = SegmentFiles.videoExtension(videoTracks, audioTracks);

                // The merged output goes beside the playlist directory, named with its base name
                // plus "_merge" and the extension chosen for the combined video and audio tracks.
                String outputPath = PathUtils.resolve(PathUtils.getParentDir(targetPath),
                    PathUtils.joinName(PathUtils.getBaseName(targetPath) + "_merge",
                        extension)
                ).getAbsolutePath();

                // TriggerRegistrar wraps the progress-reporting MediaHelper and the cancel token;
                // the path it returns is the one registered and reported.
                String mergedPath = mediaService.resolveSource(videoTracks, audioTracks, outputPath, muxConfig);

                MyApplication.getInstance()
                        .getDownloadManager()
                        .addFile(mergedPath);

                File mergedFile = new File(mergedPath);

                AppThreads.post(new FileCreatedCallback(
                        this, item, mergedFile, 9));

                break;
            }
        }
    }

    /**
     * Wraps the item and both counts in one LongRange so onProgressUpdate can read them from
     * values[0].
     */
    public final void notifyFileProgress(FileEntry item, int progress, int total) {
        publishProgress(new LongRange[]{ new LongRange(item, new int[] { progress, total }) });
    }
}
