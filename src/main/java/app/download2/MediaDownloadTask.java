/*
 * Downloads a media item to local storage, either as one HTTP resource or as separate video and
 * audio segment files that are then joined into one file. For a plain resource, runDownload opens
 * the request and handleResponse checks status, range support and free space, then starts one
 * single-part worker or several range workers. For segmented media, enqueueSegments (DASH) or
 * buildSegmentList (playlists) name each segment under video_segments or audio_segments below the
 * source path, a multi-file worker fetches them, and downloadSegments or
 * downloadSegmentsWithFallback merge the results. Every worker is a thread kept in workers: each
 * start method first calls restart, which clears that list and resets the byte counters, and
 * callers then call joinWorkers before reading any result through finishIfDone, getWorkerResult or
 * handleError.
 */
package app.download2;

import app.player.PlayerUtils;

import aj.DownloadSegment;
import aj.ManifestKey;
import aj.SegmentRange;
import aj.Track;
import aj.TrackSpec;

import android.content.ContentValues;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;

import app.support.SwitchHolder;

import logging.Logger2;

import c2.ImmutableBuilder;

import c3.ChunkFetcher;

import d6.DownloadCallback;

import app.storage.StorageRoots;

import app.download.SegmentFiles;

import androidx.media3.exoplayer.dash.manifest.DashManifest;

import app.media2.MediaHelper;

import paths.PathUtils;

import media.parse.session.TrackFormat;
import media.parse.session.TrackGroup;
import media.parse.session.ResultHolder;
import media.parse.session.SessionException;
import media.parse.session.StreamSpec;

import filecopy.FileTransferTask;

import settings.AppSettings;

import app.network.http.DefaultRequest;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.wrap.MultiPurposeHolder;

import ki.AdblockManager;
import ki.ImmutableCollection;
import ki.SegmentStore;

import kj.PlaylistParser;

import n4.TaskCallback;

import app.http.ConnectionResult;
import app.http.ContentRange;
import app.http.HttpRequest;
import app.http.SerializableRequest;

import dblock.DatabaseLock;

import filesystem.FileDeleter;

import cancel.CancelToken;

import app.trigger.TriggerRegistrar;

import app.pool.LongRange;

import app.util2.CommonUtils;

import errors.DownloadException;

import app.analytics.dispatch.DefaultLengthListener;
import app.analytics.dispatch.EventDispatcher;

import app.download3.DownloadWorker;
import app.download3.LengthListener;
import app.download3.MultiFileDownloadTask;
import app.download3.PartDownloadTask;
import app.download3.SinglePartDownloadTask;

import utils.AppUtils;

import database.DatabaseOperationThread;

import wf.MediaSegment;

import app.serial.LongPair;

import app.ads.rules.ContentTypeClassifier;

import x.TextBuilder;

import app.database2.InsertRow;

import app.media4.MediaUtils;

import yf.SourceException;

import yj.KnownHosts;

import zf.StreamSource;

public final class MediaDownloadTask extends DownloadTask {
    public static final int defaultState = 0;
    public static final ExecutorService executor = Executors.newFixedThreadPool(1);
    /**
     * Supplies the connection count for a request through limitFor; a limit of 1 or less skips the
     * range probe in handleResponse, so the download runs on a single part.
     */
    public ContentTypeClassifier connectionPolicy;
    /**
     * Holds a fresh CancelToken only while a merge runs and is reset to null in a finally block,
     * so a non-null value means a merge is in progress.
     */
    public CancelToken taskHandle;
    /**
     * Worker threads started by the start methods, read both as Thread (for join and interrupt)
     * and as DownloadWorker (for error state); restart empties it.
     */
    public ArrayList workers;

    /**
     * Runs a whole DASH download for self: storage move, .nomedia marker, manifest row, segment
     * list, fetch, merge, finish. Anything thrown from fetch through finish goes to handleError,
     * while failures before the try propagate to the caller.
     */
    public static void enqueueSegments(MediaDownloadTask self, ResultHolder holder, ArrayList tracks) throws SessionException {
        self.copyToStorage();
        self.createNoMediaFile();
        ImmutableCollection manifestStore = AdblockManager.manifestInfo();
        long downloadId = self.getDownloadId();
        long minBufferTime = holder.response.minBufferTimeMs;
        String profiles = holder.state.profiles;
        ManifestKey manifestKey = new ManifestKey(downloadId, minBufferTime, profiles);
        // The containment check and the add share DatabaseLock.LOCK, so one key is queued for
        // insertion at most once even when several tasks run; the row is only enqueued on the
        // writer thread, not written here.
        synchronized (DatabaseLock.LOCK) {
            if (!((HashMap) manifestStore.cache.entries).containsKey(manifestKey)) {
                manifestStore.cache.add(manifestKey);
                DatabaseOperationThread databaseOperationThread = manifestStore.writer;
                ContentValues contentValues = new ContentValues();
                contentValues.put("id", Long.valueOf(manifestKey.id));
                contentValues.put("minBufferTime", Long.valueOf(manifestKey.minBufferTime));
                contentValues.put("profiles", manifestKey.profiles);
                databaseOperationThread.enqueue(new InsertRow("download_mpeg_dash_manifest_info", contentValues));
            }
        }
        DashManifest dashManifest = holder.response;
        ArrayList representationIds = new ArrayList<>(tracks.size());
        for (Track track : (ArrayList<Track>) tracks) {
            representationIds.add(track.representationId);
        }
        ArrayList collectRepresentations = MediaHelper.collectRepresentations(dashManifest, representationIds);
        ArrayList segments = new ArrayList<>(collectRepresentations.size());
        // Stream URLs already taken: a URL shared by two representations is fetched once, under
        // the first group that lists it.
        HashSet hashSet = new HashSet<>(collectRepresentations.size());
        // index numbers all segments in order, while videoIndex and audioIndex number each kind on
        // its own; two video streams then one audio stream get indices 0, 1, 2, video numbers 0, 1
        // and audio number 0.
        int index = 0;
        int videoIndex = 0;
        int audioIndex = 0;
        for (TrackGroup representationGroup : (ArrayList<TrackGroup>) collectRepresentations) {
            TrackFormat groupInfo = representationGroup.format;
            // Groups that are neither video nor audio add no segments.
            if (!(groupInfo.isVideo() || groupInfo.isAudio())) {
                Objects.toString(groupInfo);
                continue;
            }
            for (StreamSpec streamSpec : (List<StreamSpec>) representationGroup.streams) {
                if (hashSet.contains(streamSpec.url)) {
                    continue;
                }
                String path;
                if (groupInfo.isVideo()) {
                    // -1 takes the place where buildSegmentList passes the playlist sequence
                    // number; the stream's own offset goes where that method passes 0.
                    String fileName = SegmentFiles.buildSegmentFileName("video_seg_", videoIndex, streamSpec.isInit, -1, streamSpec.offset, streamSpec.durationUs, representationGroup.getSegmentKey());
                    path = new File("video_segments", fileName).getPath();
                    videoIndex++;
                } else {
                    String fileName = SegmentFiles.buildSegmentFileName("audio_seg_", audioIndex, streamSpec.isInit, -1, streamSpec.offset, streamSpec.durationUs, representationGroup.getSegmentKey());
                    path = new File("audio_segments", fileName).getPath();
                    audioIndex++;
                }
                String absolutePath = new File(self.getSourceUrl(), path).getAbsolutePath();
                segments.add(new DownloadSegment(self.getDownloadId(), index, new SerializableRequest(streamSpec.url, self.getListener()), absolutePath));
                index++;
                hashSet.add(streamSpec.url);
            }
        }
        try {
            // The fetch must be fully joined before merging; downloadSegmentsWithFallback returns
            // at once if a worker reported an error, and finishIfDone then turns that error into a
            // failure.
            self.startMultiFileThreads(segments);
            self.joinWorkers();
            self.downloadSegmentsWithFallback(segments);
            self.finishIfDone();
        } catch (Exception e) {
            self.handleError(e);
        }
    }

    /**
     * Parses each playlist with the source at the same index, pools the URLs of entries not marked
     * skip, and returns true only when exactly one distinct URL remains. For example, two
     * playlists that both point at one file give true, and empty playlists give false; arrayList
     * must hold at least as many entries as arrayList2.
     */
    public static boolean isSingleTrack(ArrayList arrayList, ArrayList arrayList2) {
        HashSet hashSet = new HashSet<>();
        for (int i = 0; i < arrayList2.size(); i++) {
            String str = ((TrackSpec) arrayList2.get(i)).playlistUrl;
            StreamSource streamSource = (StreamSource) arrayList.get(i);
            MediaHelper mediaHelper = new MediaHelper(22);
            List entries = new PlaylistParser().parse(str, streamSource, Integer.MAX_VALUE);
            ArrayList arrayList3 = new ArrayList<>(entries.size());
            for (MediaSegment mediaSegment : (List<MediaSegment>) entries) {
                if (!mediaSegment.skip) {
                    arrayList3.add(mediaSegment.url);
                }
            }
            hashSet.addAll(arrayList3);
        }
        return hashSet.size() == 1;
    }

    /**
     * Puts the task back into status 1 with all counters at the given byte count, persists that
     * count, and forgets earlier workers. The counters change under this object's lock so speed
     * sampling never sees half-reset values; clear only drops references, and threads already
     * started are not interrupted here.
     */
    public final void restart(long restart) {
        setStatus(1);
        synchronized (this) {
            this.downloadedBytes = restart;
            this.lastSpeedCheckBytes = restart;
            this.lastSpeedSampleTime = SystemClock.elapsedRealtime();
            this.speedSampleStart = SystemClock.elapsedRealtime();
            AdblockManager.downloads().updateDownloadedBytes(this.downloadId, restart);
        }
        this.workers.clear();
    }

    /**
     * Rebuilds the full segment list, deletes the segment directory, and turns the task into a
     * plain download of the first segment's request into a new empty file named after the merged
     * output. An empty segment list throws IndexOutOfBoundsException at get(0); an IOException is
     * rethrown unchecked.
     */
    public final void mergeAndFinish(ArrayList streamSources, ArrayList trackSpecs) {
        try {
            ArrayList buildSegmentList = buildSegmentList(streamSources, trackSpecs, new ArrayList());
            SerializableRequest serializableRequest = ((DownloadSegment) buildSegmentList.get(0)).request;
            ArrayList arrayList = new ArrayList<>(buildSegmentList.size());
            for (DownloadSegment segment : (ArrayList<DownloadSegment>) buildSegmentList) {
                if (segment.name.startsWith("video_seg_")) {
                    arrayList.add(SegmentFiles.parseSegmentFile(segment.path));
                }
            }
            ArrayList arrayList2 = new ArrayList<>(buildSegmentList.size());
            for (DownloadSegment segment : (ArrayList<DownloadSegment>) buildSegmentList) {
                if (segment.name.startsWith("audio_seg_")) {
                    arrayList2.add(SegmentFiles.parseSegmentFile(segment.path));
                }
            }
            // The merged name is derived from the current source path, so it must be computed
            // before setSourceUrl replaces that path.
            File mergedFile = getMergedFile(arrayList, arrayList2);
            new FileDeleter(getSourceUrl()).delete();
            mergedFile.createNewFile();
            setListener(serializableRequest);
            setSourceUrl(mergedFile.getAbsolutePath());
            runDownload();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The marker is only created when the source path is a directory; an IOException is logged and
     * does not stop the download.
     */
    public final void createNoMediaFile() {
        try {
            File file = new File(getSourceUrl());
            if (file.isDirectory()) {
                new File(file, ".nomedia").createNewFile();
            }
        } catch (IOException e) {
            Logger2.log(e);
        }
    }

    /**
     * True as soon as one worker reports an error; an empty list gives false.
     */
    public final boolean isAnyWorkerStopped() {
        for (DownloadWorker worker : (ArrayList<DownloadWorker>) this.workers) {
            if (worker.hasError()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the source only when a passcode is set. Inside the download directory tree the file
     * gets a single .plc_ prefix, so /dl/movie.mp4 becomes /dl/.plc_movie.mp4. When the target
     * already exists, including when the source already has the prefix, nothing moves and the
     * source path stays as it is, so repeated calls are harmless.
     */
    public final void copyToStorage() {
        if (!MediaUtils.hasPasscode()) {
            return;
        }
        String fileName = PathUtils.getFileName(getSourceUrl());
        String parentPath = PathUtils.getParentPath(getSourceUrl());
        File file;
        if (MediaUtils.hasPasscode() && PathUtils.commonAncestor(new File(parentPath), new File(AppSettings.getDownloadDirectory())) != null) {
            if (!fileName.startsWith(".plc_")) {
                fileName = ".plc_".concat(fileName);
            }
            file = PathUtils.childFile(parentPath, fileName);
        } else {
            file = new File(parentPath, fileName);
        }
        if (file.exists()) {
            return;
        }
        new FileTransferTask(new File(getSourceUrl()), file).run();
        setSourceUrl(file.getAbsolutePath());
    }

    /**
     * Uses the block size of the storage root holding the parent folder, with 32768 as the floor:
     * 4096 gives 32768 and 65536 gives 65536. Any failure while looking up the root or running
     * StatFs falls back to 32768.
     */
    public final int getBufferSize() {
        String parentPath = PathUtils.getParentPath(getSourceUrl());
        Long blockSize;
        try {
            StorageRoots storageRoots = (StorageRoots) SwitchHolder.getInstance().target;
            blockSize = Long.valueOf(BigInteger.valueOf(new StatFs(storageRoots.findLongestRoot(parentPath, storageRoots.paths)).getBlockSizeLong()).longValue());
        } catch (Exception e) {
            Logger2.log(e);
            Environment.getExternalStorageDirectory().getPath();
            blockSize = null;
        }
        if (blockSize != null && blockSize.longValue() > 32768) {
            return blockSize.intValue();
        }
        return 32768;
    }

    /**
     * Returns the result of the first worker with an error; if none has one, code 1000 with an
     * empty detail.
     */
    public final LongRange getWorkerResult() {
        for (DownloadWorker worker : (ArrayList<DownloadWorker>) this.workers) {
            if (worker.hasError()) {
                if (worker.hasError()) {
                    return worker.getResult();
                }
                Integer therefore = 1000;
                return new LongRange(therefore, "");
            }
        }
        Integer therefore2 = 1000;
        return new LongRange(therefore2, "");
    }

    /**
     * Keeps the source's base name, takes the extension SegmentFiles picks for the two lists, and
     * passes the source's parent folder and that name to PathUtils.availableFile.
     */
    public final File getMergedFile(ArrayList videoFiles, ArrayList audioFiles) throws IOException {
        String str = getSourceUrl();
        String baseName = PathUtils.getBaseName(str);
        String videoExtension = SegmentFiles.videoExtension(videoFiles, audioFiles);
        return PathUtils.availableFile(PathUtils.getParentPath(str), PathUtils.withExtension(baseName, videoExtension));
    }

    /**
     * Turns any failure into a result code and records it through failIfNotDone, after stopping
     * every worker. An ExecutionException is first replaced by its cause, so a failure inside a
     * worker's future is classified by its real type.
     */
    public final void handleError(Exception e) {
        if ((e instanceof ExecutionException) && (e.getCause() instanceof Exception)) {
            e = (Exception) e.getCause();
        }
        if (e instanceof InterruptedException) {
            getDownloadId();
            getSourceUrl();
        } else {
            Logger2.log(e);
            if (com.bumptech.glide.c_2.E(e.getMessage())) {
                e.getMessage();
            }
        }
        try {
            // Interrupting before joining lets join return promptly instead of waiting for each
            // transfer to run out; an interrupt during the join is dropped so the failure is still
            // recorded.
            for (Thread thread : (ArrayList<Thread>) this.workers) {
                thread.interrupt();
            }
            joinWorkers();
        } catch (InterruptedException e2) {
        }
        if ((e instanceof ExecutionException) && (e.getCause() instanceof Exception)) {
            e = (Exception) e.getCause();
        }
        LongRange result;
        // The order matters: MalformedURLException and SocketTimeoutException are IOException
        // subclasses, so they must be tested before IOException or they would get 1001. A
        // DownloadException carries its own code and detail.
        if (e instanceof DownloadException) {
            DownloadException downloadException = (DownloadException) e;
            Integer code = downloadException.code;
            result = new LongRange(code, downloadException.detail);
        } else if (e instanceof MalformedURLException) {
            Integer therefore3 = 2013;
            result = new LongRange(therefore3, "");
        } else if (e instanceof SocketTimeoutException) {
            Integer therefore2 = 2004;
            result = new LongRange(therefore2, "");
        } else if (e instanceof IOException) {
            Integer therefore4 = 1001;
            result = new LongRange(therefore4, "");
        } else if (e instanceof SessionException) {
            TextBuilder.describe(((SessionException) e).reason);
            Integer therefore = 2010;
            result = new LongRange(therefore, "");
        } else {
            Integer therefore5 = 1000;
            result = new LongRange(therefore5, "");
        }
        failIfNotDone(result);
    }

    /** The playlists' segments that are not among the known ones, numbered on after them. */
    public final ArrayList buildSegmentList(ArrayList streamSources, ArrayList trackSpecs, ArrayList known) {
        ArrayList segments = new ArrayList<>(trackSpecs.size());
        HashSet hashSet = new HashSet<>(trackSpecs.size());
        // New entries continue the numbering after the known ones: with 3 known segments, 2 of
        // them video, the first new index is 3, the next video file number 2 and the next audio
        // file number 1.
        int index = known.size();
        int videoIndex = 0;
        int audioIndex = 0;
        for (DownloadSegment segment : (ArrayList<DownloadSegment>) known) {
            hashSet.add(segment.request.url);
            videoIndex += segment.name.startsWith("video_seg_") ? 1 : 0;
            audioIndex += segment.name.startsWith("audio_seg_") ? 1 : 0;
        }
        for (int i4 = 0; i4 < trackSpecs.size(); i4++) {
            TrackSpec trackSpec = (TrackSpec) trackSpecs.get(i4);
            int mediaType = trackSpec.mediaType;
            // Media types 2 and 0 become video segments, 1 becomes audio, and any other type adds
            // nothing.
            if (mediaType == 2 || mediaType == 1 || mediaType == 0) {
                // streamSources and trackSpecs are parallel lists, so each playlist is parsed with
                // the source at its own index.
                List entries = new PlaylistParser().parse(trackSpec.playlistUrl, (StreamSource) streamSources.get(i4), Integer.MAX_VALUE);
                for (MediaSegment mediaSegment : (List<MediaSegment>) entries) {
                    // A URL that is known, or already added from an earlier playlist in this call,
                    // is fetched once; entries marked skip are never added.
                    if (!hashSet.contains(mediaSegment.url) && !mediaSegment.skip) {
                        int type = trackSpec.mediaType;
                        boolean isVideo = type == 2 || type == 0;
                        String url = mediaSegment.url;
                        String path;
                        if (isVideo) {
                            // Playlist entries pass their sequence number and offset 0, and the
                            // key is taken from the URL, not from a representation.
                            String fileName = SegmentFiles.buildSegmentFileName("video_seg_", videoIndex, mediaSegment.isInit, mediaSegment.sequence, 0L, mediaSegment.durationUs, PlayerUtils.decodeUrlKey(url));
                            path = new File("video_segments", fileName).getPath();
                            videoIndex++;
                        } else {
                            String fileName = SegmentFiles.buildSegmentFileName("audio_seg_", audioIndex, mediaSegment.isInit, mediaSegment.sequence, 0L, mediaSegment.durationUs, PlayerUtils.decodeUrlKey(url));
                            path = new File("audio_segments", fileName).getPath();
                            audioIndex++;
                        }
                        String absolutePath = new File(getSourceUrl(), path).getAbsolutePath();
                        segments.add(new DownloadSegment(getDownloadId(), index, new SerializableRequest(url, getListener()), absolutePath));
                        hashSet.add(url);
                        index++;
                    }
                }
            }
        }
        return segments;
    }

    /**
     * A live recording (a dynamic download) reloads its playlists, each after its target duration,
     * and fetches the new segments into the list, until every playlist ends (EXT-X-ENDLIST) or no
     * new segment came for downloadStreamUnavailabilityTimeout seconds.
     */
    public final void recordLive(ArrayList segments, ArrayList streamSources, ArrayList trackSpecs) throws Exception {
        model.DownloadItem item = downloads.DownloadRepository.getInstance().find(getDownloadId());
        // The setting is read in seconds, trimmed, and multiplied by 1000; a value that is not a
        // whole number throws NumberFormatException before recording starts.
        long timeoutMs = 1000L * Long.parseLong(AppSettings.appTheme.getString("downloadStreamUnavailabilityTimeout", AppSettings.downloadStreamUnavailabilityTimeoutDefault).trim());
        long lastNew = System.currentTimeMillis();
        // A missing or non-dynamic item ends the method at once; otherwise the loop runs while the
        // task is in status 1, no worker has an error, and the last new segment is no older than
        // the timeout.
        while (item != null && item.isDynamic && getStatus() == 1 && !isAnyWorkerStopped() && System.currentTimeMillis() - lastNew <= timeoutMs) {
            String body = ((StreamSource) streamSources.get(0)).body;
            if (body.contains("#EXT-X-ENDLIST")) {
                return;
            }
            java.util.regex.Matcher target = java.util.regex.Pattern.compile("#EXT-X-TARGETDURATION:\\s*(\\d+)").matcher(body);
            try {
                // The wait is the first playlist's target duration in seconds, at least one:
                // #EXT-X-TARGETDURATION:6 waits 6000 ms, and a missing tag or a value of 0 waits
                // 1000 ms.
                Thread.sleep(target.find() ? 1000L * Math.max(1, Integer.parseInt(target.group(1))) : 1000L);
                ArrayList reloaded = new ArrayList(trackSpecs.size());
                for (TrackSpec spec : (ArrayList<TrackSpec>) trackSpecs) {
                    requests.RequestRunner.enqueue(requests.RequestRunner.prepare(new MediaHelper(6), new SerializableRequest(spec.playlistUrl, getListener())), new PlaylistReload(reloaded), null);
                }
                // While a playlist can't be had the stream counts as unavailable: the old lists stay.
                ArrayList added = reloaded.size() == trackSpecs.size() ? buildSegmentList(streamSources = reloaded, trackSpecs, segments) : new ArrayList();
                // lastNew only moves when new segments appear, so the timeout counts from the last
                // growth of the playlists, not from the last reload.
                if (!added.isEmpty()) {
                    lastNew = System.currentTimeMillis();
                    // The file workers register a download's first segments only: later ones are registered
                    // here, and the bytes recorded so far stay counted.
                    registry.AdblockManager.getInstance().register(added);
                    // Passing the current byte count stops restart from zeroing the recorded
                    // progress.
                    startMultiFileThreads(added, getDownloadedBytes());
                    joinWorkers();
                    // The new segments join the list only after they are fetched, so the next
                    // buildSegmentList treats them as known and continues their numbering.
                    segments.addAll(added);
                }
            } catch (InterruptedException e) {
                // A Stop (status 3) ends the recording: the segments recorded so far are joined,
                // once those under way have stopped.
                if (getStatus() != 3) {
                    throw e;
                }
                joinWorkers();
                return;
            }
        }
    }

    /** Collects the reloaded playlists; a failed reload leaves its playlist out. */
    static final class PlaylistReload implements net.RequestCallback {
        final ArrayList reloaded;

        PlaylistReload(ArrayList reloaded) {
            this.reloaded = reloaded;
        }

        @Override
        public void onEvent(SerializableRequest request, reply.ResponseData response, Object result) {
            // Responses are appended as they arrive; recordLive uses the list only when its size
            // equals the number of track specs.
            reloaded.add(response);
        }

        @Override
        public void logFailure(SerializableRequest request, playlist.ListingOptions options, Object result) {
            // Only logs; leaving the response out makes the round count as unavailable.
            Logger2.logEvent("live playlist became a master playlist", request.url, true);
        }

        @Override
        public void reportFailure(SerializableRequest request, responses.ResponseError error) {
            // Only logs, with the same effect as a master-playlist reply.
            Logger2.logEvent("live playlist unavailable", request.url, true);
        }
    }

    /**
     * Splits the fetched segment files by name into video and audio lists, then merges them
     * through downloadWithMerger or writes them through the alternate writer with
     * SegmentWriteCallback. Any exception from that writer fails the task with 2009.
     */
    public final void downloadSegments(ArrayList segments) {
        if (isAnyWorkerStopped()) {
            return;
        }
        ArrayList arrayList = new ArrayList<>(segments.size());
        for (DownloadSegment segment : (ArrayList<DownloadSegment>) segments) {
            if (segment.name.startsWith("video_seg_")) {
                arrayList.add(SegmentFiles.parseSegmentFile(segment.path));
            }
        }
        ArrayList arrayList2 = new ArrayList<>(segments.size());
        for (DownloadSegment segment : (ArrayList<DownloadSegment>) segments) {
            if (segment.name.startsWith("audio_seg_")) {
                arrayList2.add(SegmentFiles.parseSegmentFile(segment.path));
            }
        }
        // A host suffix check that keeps those downloads away from the simple merge path.
        boolean endsWith = AppUtils.getUrlHost(getListener().url).endsWith("pstatic.net");
        if (!endsWith && TriggerRegistrar.isSimpleMedia(arrayList, arrayList2, new LongPair(1L, 1L))) {
            downloadWithMerger(arrayList, arrayList2);
        } else {
            // When one of the two kinds is missing, certain playlist URLs still go to the merger.
            if (arrayList.size() <= 0 || arrayList2.size() <= 0) {
                String url = getListener().url;
                if (url.contains("surrit.com/") && (url.contains("/playlist.m3u8") || url.contains("/video.m3u8"))) {
                    downloadWithMerger(arrayList, arrayList2);
                    return;
                }
            }
            if (!isAnyWorkerStopped()) {
                try {
                    com.bumptech.glide.c_2.l(arrayList, arrayList2, getSourceUrl(), new SegmentWriteCallback(this));
                } catch (SourceException sourceException) {
                    Logger2.log(sourceException);
                    Objects.toString(sourceException.reason);
                    failWithStatus(2009);
                } catch (Exception e) {
                    Logger2.log(e);
                    failWithStatus(2009);
                }
            }
        }
    }

    /**
     * Merges both track lists into the merged file with status 1 and code 4 while it runs, then
     * deletes the segment directory and points the source at the result. On any exception the task
     * fails with 2008 and the source path is left unchanged; the cancel token is cleared either
     * way.
     */
    public final void downloadWithMerger(ArrayList videoFiles, ArrayList audioFiles) {
        if (isAnyWorkerStopped()) {
            return;
        }
        try {
            setStatusWithCode(1, 4);
            this.taskHandle = new CancelToken();
            String absolutePath = getMergedFile(videoFiles, audioFiles).getAbsolutePath();
            CommonUtils.mergeTracks(videoFiles, audioFiles, absolutePath, true, new MultiPurposeHolder(this, 22), this.taskHandle);
            new FileDeleter(getSourceUrl()).delete();
            setSourceUrl(absolutePath);
        } catch (Exception e) {
            Logger2.log(e);
            failWithStatus(2008);
        } finally {
            this.taskHandle = null;
        }
    }

    /**
     * Sorts segments into video and audio in one pass, ignoring other names, then tries up to
     * three ways to produce one file. Media that passes isSimpleMedia is merged directly and fails
     * with 2011 on error. URLs containing KnownHosts.streamHost go through resolveSource and fall
     * back to the alternate writer, and all other media uses only that writer, which fails with
     * 2012.
     */
    public final void downloadSegmentsWithFallback(ArrayList segments) {
        if (isAnyWorkerStopped()) {
            return;
        }
        ArrayList arrayList = new ArrayList<>(segments.size());
        ArrayList arrayList2 = new ArrayList<>(segments.size());
        for (DownloadSegment segment : (ArrayList<DownloadSegment>) segments) {
            if (segment.name.startsWith("video_seg_")) {
                arrayList.add(SegmentFiles.parseSegmentFile(segment.path));
            } else if (segment.name.startsWith("audio_seg_")) {
                arrayList2.add(SegmentFiles.parseSegmentFile(segment.path));
            }
        }
        if (TriggerRegistrar.isSimpleMedia(arrayList, arrayList2, new LongPair(1L, 1L))) {
            if (isAnyWorkerStopped()) {
                return;
            }
            try {
                setStatusWithCode(1, 4);
                this.taskHandle = new CancelToken();
                String absolutePath = getMergedFile(arrayList, arrayList2).getAbsolutePath();
                CommonUtils.mergeTracks(arrayList, arrayList2, absolutePath, true, new MultiPurposeHolder(this, 22), this.taskHandle);
                new FileDeleter(getSourceUrl()).delete();
                setSourceUrl(absolutePath);
            } catch (Exception e) {
                Logger2.log(e);
                failWithStatus(2011);
            } finally {
                this.taskHandle = null;
            }
        } else if (getListener().url.contains(KnownHosts.streamHost)) {
            if (isAnyWorkerStopped()) {
                return;
            }
            try {
                setStatusWithCode(1, 4);
                this.taskHandle = new CancelToken();
                String absolutePath = getMergedFile(arrayList, arrayList2).getAbsolutePath();
                // The resolved path, not the computed merged path, becomes the new source.
                String resolveSource = new TriggerRegistrar(new MultiPurposeHolder(this, 22), this.taskHandle).resolveSource(arrayList, arrayList2, absolutePath, new LongPair(5L, 1L));
                new FileDeleter(getSourceUrl()).delete();
                setSourceUrl(resolveSource);
            } catch (Exception e2) {
                Logger2.log(e2);
                // Before the fallback the status code goes back from 4 to 0, so the task is no
                // longer shown as merging.
                setStatusWithCode(1, 0);
                try {
                    TaskCallback progressCallback = new TaskCallback(this, 18);
                    com.bumptech.glide.c_2.m(arrayList, arrayList2, getSourceUrl(), progressCallback);
                } catch (Exception e3) {
                    Logger2.log(e3);
                    failWithStatus(2012);
                }
            } finally {
                this.taskHandle = null;
            }
        } else if (!isAnyWorkerStopped()) {
            try {
                TaskCallback progressCallback2 = new TaskCallback(this, 18);
                com.bumptech.glide.c_2.m(arrayList, arrayList2, getSourceUrl(), progressCallback2);
            } catch (Exception e4) {
                Logger2.log(e4);
                failWithStatus(2012);
            }
        }
    }

    /**
     * Retries a download whose workers stopped: if the original response is still connected, a
     * single-part worker reuses it and the task finishes normally. Otherwise, or when the retry
     * throws, the task fails with workerResult, captured before the retry began.
     */
    public final void resumeOrFail(ConnectionResult connectionResult, LongRange workerResult) {
        try {
            if (connectionResult.isConnected()) {
                // startSinglePartThread calls restart, which drops the stopped workers, so the
                // join and finishIfDone that follow see only the new worker.
                startSinglePartThread(connectionResult);
                joinWorkers();
                finishIfDone();
                getStatus();
                getErrorSubcode();
                return;
            }
        } catch (Exception e) {
            Logger2.log(e);
        }
        failWithResult(workerResult);
    }

    public final void runDownload() {
        ConnectionResult connectionResult = null;
        try {
            try {
                HttpRequest httpRequest = new DefaultRequest();
                httpRequest.applyResponse(getListener());
                // Identity encoding keeps the transfer uncompressed, so Content-Length and range
                // offsets match the bytes written to disk.
                httpRequest.acceptEncoding = "identity";
                connectionResult = httpRequest.executeAsync();
                connectionResult.waitForConnection();
                // The stored remote size is passed so handleResponse can detect a file that
                // changed on the server since an earlier run.
                handleResponse(connectionResult, AdblockManager.downloads().find(getDownloadId()).remoteSize);
                joinWorkers();
                boolean anyWorkerStopped = false;
                // This checks each worker's stopped flag, which is separate from the error state
                // that finishIfDone and getWorkerResult read.
                for (DownloadWorker worker : (ArrayList<DownloadWorker>) this.workers) {
                    if (worker.stopped) {
                        anyWorkerStopped = true;
                        break;
                    }
                }
                if (anyWorkerStopped) {
                    resumeOrFail(connectionResult, getWorkerResult());
                } else {
                    finishIfDone();
                }
            } catch (Exception e) {
                handleError(e);
            }
        } finally {
            if (connectionResult != null) {
                connectionResult.disconnect();
            }
        }
        // Registration runs on success and on failure alike, because handleError catches every
        // exception inside the try.
        registerWithManager();
    }

    /**
     * A worker error fails the task with that worker's result. Otherwise status 1 becomes 3 only
     * when all bytes are in or the size is unknown; 900 of 1000 bytes leaves the status at 1.
     */
    public final void finishIfDone() {
        if (isAnyWorkerStopped()) {
            failIfNotDone(getWorkerResult());
            return;
        }
        if (getStatus() == 1 && (getDownloadedBytes() == getTotalBytes() || isSizeUnknown())) {
            setStatus(3);
        }
    }

    /**
     * Settles the file name, storage place and size, then chooses how to fetch. Small or unsized
     * 200 responses reuse the open connection on one part; a 404 throws 2002, other statuses throw
     * with the status code, and a missing length on a large path throws 1004.
     */
    public final void handleResponse(ConnectionResult connectionResult, long sizeMode) throws Exception {
        // A 200 response for a file without an extension takes one from the MIME type, and the
        // file moves only if the new path is still free.
        if (connectionResult.getStatusCode() == 200 && !PathUtils.hasExtension(PathUtils.getFileName(getSourceUrl()))) {
            String mimeType = connectionResult.getMimeType();
            String extensionForMime = mimeType != null ? PlayerUtils.getExtensionForMime(mimeType) : null;
            if (extensionForMime != null) {
                String pathWithExtension = PathUtils.withExtension(getSourceUrl(), extensionForMime);
                String absolutePath = PathUtils.availableFile(PathUtils.getParentPath(pathWithExtension), PathUtils.getFileName(pathWithExtension)).getAbsolutePath();
                if (!new File(absolutePath).exists()) {
                    new FileTransferTask(new File(getSourceUrl()), new File(absolutePath)).run();
                    setSourceUrl(absolutePath);
                }
            }
        }
        copyToStorage();
        // A 200 without Content-Length, or with one of at most 1048576 bytes, is read on one part
        // over the open connection, before any later check.
        if ((connectionResult.getStatusCode() == 200 && !connectionResult.hasContentLength()) || (connectionResult.getStatusCode() == 200 && connectionResult.hasContentLength() && connectionResult.getContentLength() <= 1048576L)) {
            startSinglePartThread(connectionResult);
            return;
        }
        if (connectionResult.getStatusCode() == 404) {
            throw new DownloadException("Remote file not found from url: " + getListener().url, 2002);
        }
        if (connectionResult.getStatusCode() != 200) {
            throw new DownloadException(connectionResult.getStatusCode(), 0, "Bad status code received for url: " + getListener().url + ", code: " + connectionResult.getStatusCode());
        }
        if (!connectionResult.hasContentLength()) {
            throw new DownloadException("Can't get ContentLength from url: " + getListener().url, 1004);
        }
        long contentLength = connectionResult.getContentLength();
        // Probe with a zero-length range request whether the server supports partial content
        LongRange acceptRangesAndSize;
        ConnectionResult probe = null;
        try {
            int connections = this.connectionPolicy.limitFor(getListener());
            if (connections <= 1) {
                Boolean acceptsRanges = Boolean.FALSE;
                Long totalSize = -1L;
                acceptRangesAndSize = new LongRange(acceptsRanges, totalSize);
            } else {
                HttpRequest probeRequest = new DefaultRequest();
                probeRequest.applyResponse(getListener());
                probeRequest.rangeStart = 0L;
                probeRequest.rangeEnd = 0L;
                probe = probeRequest.executeAsync();
                probe.waitForConnection();
                // Only a 206 reply means the server honoured the range; the total then comes from
                // Content-Range, or -1 when that header cannot be parsed.
                Boolean acceptsRanges = probe.getStatusCode() == 206;
                ContentRange contentRange = ContentRange.parse(probe);
                Long totalSize = contentRange != null ? contentRange.totalLength : -1L;
                acceptRangesAndSize = new LongRange(acceptsRanges, totalSize);
            }
        } finally {
            if (probe != null) {
                probe.disconnect();
            }
        }
        // The Content-Range total replaces Content-Length only when ranges are honoured and a
        // total was found.
        if (((Boolean) acceptRangesAndSize.first).booleanValue() && ((Long) acceptRangesAndSize.second).longValue() != -1L) {
            contentLength = ((Long) acceptRangesAndSize.second).longValue();
        }
        BigInteger availableBytes = AppUtils.getAvailableBytes(PathUtils.getParentPath(getSourceUrl()));
        if (availableBytes == null) {
            failWithCode(1007);
            throw new Exception("Storage device missing or not mounted");
        }
        File file = new File(getSourceUrl());
        // Only the bytes still missing must fit: a 100 MB file with 40 MB already on disk needs 60
        // MB free.
        if (availableBytes.compareTo(BigInteger.valueOf(contentLength - (file.exists() ? file.length() : 0L))) < 0) {
            failWithCode(1006);
            throw new Exception("No enough space to store file, filesize: " + contentLength + ", space: " + availableBytes);
        }
        // The total is set under this object's lock and persisted before any worker starts, since
        // the workers are built with getTotalBytes.
        synchronized (this) {
            this.totalBytes = contentLength;
            AdblockManager.downloads().updateTotalBytes(this.downloadId, contentLength);
        }
        if (((Boolean) acceptRangesAndSize.first).booleanValue()) {
            startMultiPartThreads(connectionResult, sizeMode);
        } else {
            startSinglePartThread(connectionResult);
        }
    }

    public final void startMultiFileThreads(ArrayList downloadSegments) {
        startMultiFileThreads(downloadSegments, 0L);
    }

    /** Fetches the segments with the given bytes already counted as downloaded. */
    public final void startMultiFileThreads(ArrayList downloadSegments, long downloadedBytes) {
        restart(downloadedBytes);
        long downloadId = getDownloadId();
        SerializableRequest request = getListener();
        String sourceUrl = getSourceUrl();
        long total = getTotalBytes();
        int connections = this.connectionPolicy.limitFor(getListener());
        int bufferSize = getBufferSize();
        DownloadCallback callback = new DownloadCallback(this);
        MultiFileDownloadTask multiFileDownloadTask = new MultiFileDownloadTask("MultiFileDownloadThread", downloadId, request, sourceUrl, total, bufferSize, callback);
        multiFileDownloadTask.tasks = new ArrayList<>();
        multiFileDownloadTask.firstFailure = null;
        multiFileDownloadTask.executor = Executors.newFixedThreadPool(connections);
        multiFileDownloadTask.files = downloadSegments;
        multiFileDownloadTask.callback = callback;
        multiFileDownloadTask.maxAttempts = 5L;
        multiFileDownloadTask.start();
        this.workers.add(multiFileDownloadTask);
    }

    /**
     * Starts one worker from byte zero that reads the already open response. The connection is
     * handed over under the worker's monitor, so the worker's synchronized reads see it.
     */
    public final void startSinglePartThread(ConnectionResult res) {
        restart(0L);
        SinglePartDownloadTask singlePartDownloadTask = new SinglePartDownloadTask("SinglePartDownloadThread", getDownloadId(), getListener(), getSourceUrl(), getTotalBytes(), getBufferSize(), new DownloadCallback(this));
        synchronized (singlePartDownloadTask) {
            singlePartDownloadTask.connection = res;
        }
        singlePartDownloadTask.start();
        this.workers.add(singlePartDownloadTask);
    }

    /**
     * Splits the file into ranges, or reuses the stored ranges of an earlier run, and starts one
     * worker per range. With 5,000,000 bytes and a limit of 4: partCount is min(6048575 / 1048576,
     * 4) = min(5, 4) = 4, partSize is 5,000,000 / 4 = 1,250,000, and the ranges start at 0,
     * 1250000, 2500000 and 3750000.
     */
    public final void startMultiPartThreads(ConnectionResult res, long sizeMode) throws DownloadException {
        int limitFor = this.connectionPolicy.limitFor(getListener());
        ArrayList ranges = new ArrayList<>(limitFor);
        SegmentStore segmentStore = AdblockManager.segmentRanges();
        long id = getDownloadId();
        ArrayList storedRanges;
        // The stored ranges are read under DatabaseLock.LOCK, the same lock used for the download
        // tables in enqueueSegments.
        synchronized (DatabaseLock.LOCK) {
            storedRanges = segmentStore.cache.get(id);
        }
        if (storedRanges.size() == 0) {
            long partCount = Math.min((getTotalBytes() + 1048575L) / 1048576L, limitFor);
            long partSize = Math.min(16777216L, getTotalBytes()) / partCount;
            long span = partSize * partCount;
            long start = 0L;
            long partIndex = 0L;
            long end = partSize - 1L;
            while (partIndex < partCount) {
                ranges.add(new SegmentRange(getDownloadId(), partIndex, start, start, partSize, span, 0L));
                partIndex += 1L;
                start = end + 1L;
                end += partSize;
            }
        } else {
            ranges.addAll(storedRanges);
        }
        long downloadedCount = 0L;
        for (SegmentRange range : (ArrayList<SegmentRange>) ranges) {
            downloadedCount += range.downloadedBytes;
        }
        // Progress without a local file cannot resume, so the download fails with 2001 instead of
        // writing parts into a missing file.
        if (downloadedCount > 0L) {
            if (!new File(getSourceUrl()).exists()) {
                throw new DownloadException("Local file deleted for an already started download", 2001);
            }
        }
        // A stored remote size of 0 or less skips this check; a different positive size fails with
        // 2003 before any part starts.
        if (sizeMode > 0L && sizeMode != getTotalBytes()) {
            throw new DownloadException("Remote file changed, url: " + getListener().url, 2003);
        }
        // With progress recorded, the response that starts at byte 0 is closed, so the parts open
        // their own ranges from their saved offsets.
        if (downloadedCount > 0L) {
            res.disconnect();
        }
        int size = ranges.size();
        LengthListener lengthListener;
        // A still-open response is shared through ImmutableBuilder with the part count and a set
        // of finished parts; otherwise each part uses DefaultLengthListener.
        if (res.isConnected()) {
            ImmutableBuilder builder = new ImmutableBuilder();
            lengthListener = builder;
            builder.connection = res;
            builder.partCount = size;
            builder.finishedParts = new HashSet<>(size);
        } else {
            lengthListener = new DefaultLengthListener(20);
        }
        // Counters restart at the bytes already recorded, so resumed progress is not counted twice
        // or lost.
        restart(downloadedCount);
        for (SegmentRange range : (ArrayList<SegmentRange>) ranges) {
            PartDownloadTask partDownloadTask = new PartDownloadTask("MultiPartDownloadThread", getDownloadId(), getListener(), getSourceUrl(), getTotalBytes(), getBufferSize(), new DownloadCallback(this));
            partDownloadTask.range = range;
            partDownloadTask.lengthListener = lengthListener;
            partDownloadTask.chunkSize = 5L;
            partDownloadTask.fetcher = new ChunkFetcher(partDownloadTask.getRequest(), new EventDispatcher(partDownloadTask, 5));
            partDownloadTask.start();
            this.workers.add(partDownloadTask);
        }
    }

    /**
     * Joins in list order; an interrupt while waiting propagates to the caller, as handleError and
     * recordLive expect.
     */
    public final void joinWorkers() throws InterruptedException {
        for (Thread thread : (ArrayList<Thread>) this.workers) {
            thread.join();
        }
    }

    @Override
    public final synchronized boolean start() {
        if (this.workers.size() > 0) {
            return ((DownloadWorker) this.workers.get(0)).canStart();
        }
        return AdblockManager.segmentRanges().hasSegments(getDownloadId()) || getDownloadedBytes() == 0L;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception leaves the method
        // undeclared; the RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
