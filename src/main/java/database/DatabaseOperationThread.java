/*
 * One Thread subclass runs one of several unrelated jobs, chosen by the kind set in its
 * constructor, with payload carrying that job's input. Kind 0 is a lazily started singleton that
 * takes queued DatabaseOperations and applies them in batches inside one write transaction. When a
 * batch fails, it falls back to running each operation alone. Kinds 1 to 4 loop a decoder, hand a
 * string to another object, send a reporting request or reset a PIN screen. Any other kind drives
 * a media download through URL resolution and source lookup, then a data-URL, m3u8, mpd or plain
 * download path, checking the task status after each stage.
 */
package database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.os.Process;
import android.view.animation.AnimationUtils;

import com.google.android.gms.internal.ads.vs;

import access.DatabaseAccess;

import analytics.Analytics;

import app.resource.BackgroundJob;

import app.database.AppDatabaseHelper;

import app.download2.DownloadTask;
import app.download2.MediaDownloadTask;
import app.download2.TaskCancellationCheck;

import app.util2.CommonUtils;

import app.media.stream.UrlPatterns;

import app.media4.MediaUtils;

import app.http.RequestProvider;
import app.http.SerializableRequest;

import app.util.DispatchHolder;

import app.media2.MediaHelper;

import app.ads3.ObjectAdapter;

import app.support.SwitchHolder;

import decoder.DecoderWorker;

import mime.MimeTypeChecker;
import files.MimeTypeRegistry;
import paths.PathUtils;

import logging.Logger2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;

import playlist.PlaylistEntry;

import providers.ProviderRegistry;

import requests.RequestRunner;

import routing.RoutingRules;

import store.AdblockManager;
import store.SegmentStore;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;

public final class DatabaseOperationThread extends Thread {
    /**
     * Must be assigned before getInstance is called; processQueue only null-checks it and takes
     * the database from AppDatabaseHelper.
     */
    public static DatabaseAccess databaseAccess;
    /**
     * The single queue thread, created on the first getInstance call and never replaced
     * afterwards.
     */
    public static DatabaseOperationThread instance;
    /**
     * Selects the branch of run: 0 queue, 1 decoder, 2 string hand-off, 3 reporting request, 4 PIN
     * reset, anything else a download.
     */
    public final int kind;
    /**
     * Input for the chosen kind; for kind 0 it is the LinkedBlockingQueue of pending operations,
     * assigned by getInstance after construction.
     */
    public Object payload;

    /**
     * Synchronized so concurrent callers share one thread; throws until databaseAccess is set,
     * then creates and starts the kind-0 thread exactly once.
     */
    public static synchronized DatabaseOperationThread getInstance() {
        if (databaseAccess == null) {
            throw new RuntimeException("Database access must be set before scheduling operations");
        } else if (instance == null) {
            DatabaseOperationThread thread = new DatabaseOperationThread("DatabaseOperationSchedulerThread");
            // The queue is attached before start, so processQueue never sees a null payload.
            thread.payload = new LinkedBlockingQueue();
            instance = thread;
            thread.start();
        }
        return instance;
    }

    /**
     * Adds to the unbounded queue; if the calling thread is interrupted during put, the operation
     * is not queued and no exception reaches the caller.
     */
    public void enqueue(DatabaseOperation dbOperation) {
        try {
            ((LinkedBlockingQueue) this.payload).put(dbOperation);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Loops until take is interrupted; the InterruptedException propagates to run, which then ends
     * the thread.
     */
    public void processQueue() throws InterruptedException {
        while (true) {
            ArrayList arrayList = new ArrayList(((LinkedBlockingQueue) this.payload).size());
            // take blocks until at least one operation exists, then drainTo grabs everything
            // queued so far. Example: five operations queued while the previous batch ran give one
            // take plus four drained, all applied in one transaction.
            DatabaseOperation databaseOperation = (DatabaseOperation) ((LinkedBlockingQueue) this.payload).take();
            ((LinkedBlockingQueue) this.payload).drainTo(arrayList);
            // The taken operation is placed first, so the batch keeps queue order.
            ArrayList dbOperations = new ArrayList(arrayList.size() + 1);
            dbOperations.add(databaseOperation);
            dbOperations.addAll(arrayList);
            // getClass here only serves to throw NullPointerException when databaseAccess is null.
            databaseAccess.getClass();
            SQLiteDatabase writableDatabase = AppDatabaseHelper.getInstance().getWritableDatabase();
            // Set only when the batch failed with something other than SQLiteFullException.
            boolean execSeparately = false;
            try {
                if (dbOperations.size() >= 50) {
                    int size = dbOperations.size();
                }
                // All operations share one transaction; an exception from any of them skips
                // setTransactionSuccessful, so endTransaction rolls back the whole batch,
                // including operations that had already succeeded.
                writableDatabase.beginTransaction();
                Iterator it = dbOperations.iterator();
                while (it.hasNext()) {
                    ((DatabaseOperation) it.next()).execute(writableDatabase);
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                Logger2.report(e);
                // A full database drops the batch without retry; any other failure retries each
                // operation alone below.
                if (!(e instanceof SQLiteFullException)) {
                    execSeparately = true;
                }
            } finally {
                // endTransaction runs whether the batch succeeded or not, committing or rolling
                // back, and its own errors are swallowed so the loop keeps going.
                try {
                    writableDatabase.endTransaction();
                } catch (Exception e) {
                }
            }
            // After a failed batch, run each operation on its own outside the transaction
            if (execSeparately) {
                // No transaction here, so each operation commits by itself; a failing one is
                // reported and the ones after it still run.
                Iterator it2 = dbOperations.iterator();
                while (it2.hasNext()) {
                    try {
                        ((DatabaseOperation) it2.next()).execute(writableDatabase);
                    } catch (Exception e) {
                        Logger2.report(e);
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // Each case returns on its own; the default branch handles kind 5 and any other unlisted
        // kind.
        switch (this.kind) {
            case 0:
                try {
                    // Priority 10 is Android's background priority, keeping queue work below
                    // foreground threads.
                    Process.setThreadPriority(10);
                    processQueue();
                    return;
                } catch (InterruptedException e) {
                    return;
                }
            case 1:
                DecoderWorker decoderWorker = (DecoderWorker) this.payload;
                decoderWorker.getClass();
                try {
                    // decode is called until it returns false; an interruption is rethrown as
                    // IllegalStateException rather than ending quietly.
                    while (decoderWorker.decode()) {
                    }
                    return;
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            case 2:
                // The payload is cast to String, so any other type throws ClassCastException here.
                new vs(null).m((String) this.payload);
                return;
            case 3:
                // Each map entry becomes one query parameter appended to the fixed base URI; keys
                // and values must be Strings.
                Uri.Builder buildUpon = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
                Map map = (Map) this.payload;
                for (String str : (Set<String>) map.keySet()) {
                    buildUpon.appendQueryParameter(str, (String) map.get(str));
                }
                String uri = buildUpon.build().toString();
                try {
                    URL url = new URL(uri);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    try {
                        // Reading the response code is what sends the request; the code does not
                        // change the outcome, and disconnect runs either way.
                        int responseCode = httpURLConnection.getResponseCode();
                        if (responseCode < 200 || responseCode >= 300) {
                            StringBuilder sb = new StringBuilder(uri.length() + 65);
                        }
                    } finally {
                        httpURLConnection.disconnect();
                    }
                } catch (IndexOutOfBoundsException e) {
                    String message = e.getMessage();
                    StringBuilder sb = new StringBuilder(String.valueOf(message).length() + uri.length() + 32);
                } catch (IOException | RuntimeException e) {
                    String message = e.getMessage();
                    StringBuilder sb = new StringBuilder(String.valueOf(message).length() + uri.length() + 27);
                }
                return;
            case 4:
                PinEnterActivity pinEnterActivity = (PinEnterActivity) this.payload;
                // Clears the typed PIN, redraws zero dots and plays the shake animation on the
                // keypad.
                pinEnterActivity.enteredPin = "";
                pinEnterActivity.dotContainerView.updateDots("".length());
                pinEnterActivity.keyboardView.startAnimation(AnimationUtils.loadAnimation(pinEnterActivity, R.anim.shake));
                return;
            default:
                // Without download-interface support, the task fails with code 2004 and is handed
                // to the manager without starting.
                if (!CommonUtils.isDownloadInterfaceSupported()) {
                    ((DownloadTask) this.payload).failWithCode(2004);
                    ((DownloadTask) this.payload).registerWithManager();
                    return;
                }
                Process.setThreadPriority(10);
                MediaDownloadTask downloadTask = (MediaDownloadTask) this.payload;
                // Only a task in status 0 is started; a task with any other status is just
                // re-registered.
                if (downloadTask.getStatus() != 0) {
                    downloadTask.registerWithManager();
                } else {
                    // Status 1 marks the task as running; each later stage checks it is still 1
                    // and, if not, registers the task and stops.
                    downloadTask.setStatusWithCode(1, 1);
                    try {
                        // Redirect-style URLs are resolved first, with a TaskCancellationCheck
                        // over this task; a null result keeps the current request.
                        if (UrlPatterns.isRedirect(downloadTask.getListener().url)) {
                            String originalUrl = downloadTask.getListener().url;
                            SerializableRequest resolvedRequest = MediaUtils.resolveUrl(downloadTask.getListener(), new TaskCancellationCheck(downloadTask));
                            if (resolvedRequest != null) {
                                downloadTask.setListener(resolvedRequest);
                            }
                        }
                    } catch (Exception e) {
                        downloadTask.handleError(e);
                    }
                    if (downloadTask.getStatus() != 1) {
                        downloadTask.registerWithManager();
                    }
                    if (downloadTask.getStatus() != 1) {
                        return;
                    }
                    // The source URL is fetched only while the task is not completed: a
                    // BackgroundJob of kind 3 runs on the shared executor, and this thread blocks
                    // on get until it finishes.
                    if (!downloadTask.isCompleted()) {
                        try {
                            FutureTask futureTask = new FutureTask(new BackgroundJob((Object) downloadTask, 3));
                            MediaDownloadTask.executor.execute(futureTask);
                            String fetchedSourceUrl = (String) futureTask.get();
                            // Under the task's monitor, so code synchronizing on the task sees
                            // sourceUrl, completed and the stored copy change together.
                            synchronized (downloadTask) {
                                downloadTask.sourceUrl = fetchedSourceUrl;
                                downloadTask.completed = true;
                                AdblockManager.getDownloadStore().setSourceUrl(fetchedSourceUrl, downloadTask.downloadId);
                            }
                        } catch (Exception e) {
                            downloadTask.handleError(e);
                        }
                        if (downloadTask.getStatus() != 1) {
                            downloadTask.registerWithManager();
                        }
                        if (downloadTask.getStatus() != 1) {
                            return;
                        }
                    }
                    String requestUrl = downloadTask.getListener().url;
                    // data: URLs carry their content inline, so they are saved through
                    // Analytics.saveDataUri instead of taking the network paths below.
                    if (com.bumptech.glide.c_2.E(requestUrl) && requestUrl.startsWith("data:")) {
                        try {
                            String dataUrl = downloadTask.getListener().url;
                            downloadTask.setStatus(1);
                            downloadTask.copyToStorage();
                            // Success ends in status 3. Example: "data:abc" has no comma past
                            // index 5 and gets 2013, while "data:text/plain,hi" has one at index
                            // 15 and gets 1001.
                            if (Analytics.saveDataUri(dataUrl, downloadTask.getSourceUrl())) {
                                downloadTask.setStatus(3);
                            } else if (!dataUrl.startsWith("data:") || dataUrl.indexOf(44, 5) == -1) {
                                // no comma after the "data:" prefix
                                downloadTask.setStatusWithCode(4, 2013);
                            } else {
                                downloadTask.setStatusWithCode(4, 1001);
                            }
                        } catch (Exception e) {
                            downloadTask.handleError(e);
                        }
                        // Registered whatever the outcome, after which the download thread ends.
                        downloadTask.registerWithManager();
                        return;
                    }
                    // The path is chosen from the source URL's extension, compared
                    // case-insensitively: m3u8, mpd, or anything else.
                    String extension = PathUtils.getExtension(downloadTask.getSourceUrl());
                    MimeTypeRegistry mimeTypeRegistry = MimeTypeChecker.registry;
                    if (extension.equalsIgnoreCase("m3u8")) {
                        SegmentStore segmentStore = AdblockManager.getSegmentStore();
                        // If segments are already stored under this download id, they are reused
                        // instead of reloading the playlist: workers start and are joined,
                        // segments download, and finishIfDone decides completion.
                        if (segmentStore.contains(downloadTask.getDownloadId())) {
                            ArrayList segments = segmentStore.load(downloadTask.getDownloadId());
                            try {
                                downloadTask.startMultiFileThreads(segments);
                                downloadTask.joinWorkers();
                                downloadTask.downloadSegments(segments);
                                downloadTask.finishIfDone();
                            } catch (Exception e) {
                                downloadTask.handleError(e);
                            }
                            downloadTask.registerWithManager();
                            return;
                        }
                        // Otherwise, each stored playlist entry in state 0, 1 or 2 gets a request
                        // built from its url and the task's request, routed through a
                        // DispatchHolder that shares arrayList; the loop stops early once status
                        // leaves 1.
                        ArrayList entries = AdblockManager.getPlaylistStore().getEntries(downloadTask.getDownloadId());
                        ArrayList arrayList = new ArrayList(entries.size());
                        for (int i = 0; i < entries.size() && downloadTask.getStatus() == 1; i++) {
                            int state = ((PlaylistEntry) entries.get(i)).state;
                            if (state == 2 || state == 1 || state == 0) {
                                SerializableRequest serializableRequest = new SerializableRequest(((PlaylistEntry) entries.get(i)).url, downloadTask.getListener());
                                MediaHelper mediaHelper = new MediaHelper(6);
                                DispatchHolder dispatchHolder = new DispatchHolder(downloadTask, 27, arrayList);
                                RequestRunner.enqueue(RequestRunner.prepare(mediaHelper, serializableRequest), dispatchHolder, null);
                            }
                        }
                        // A status change during the requests ends here without registering the
                        // task.
                        if (downloadTask.getStatus() != 1) {
                            return;
                        }
                        try {
                            // A single-track result is merged and finished directly; otherwise
                            // storage and the no-media file are prepared, and a segment list is
                            // built and downloaded as in the resume path, with recordLive in
                            // between.
                            if (MediaDownloadTask.isSingleTrack(arrayList, entries)) {
                                downloadTask.mergeAndFinish(arrayList, entries);
                                return;
                            }
                            downloadTask.copyToStorage();
                            downloadTask.createNoMediaFile();
                            ArrayList segmentList = downloadTask.buildSegmentList(arrayList, entries, new ArrayList());
                            try {
                                downloadTask.startMultiFileThreads(segmentList);
                                downloadTask.joinWorkers();
                                downloadTask.recordLive(segmentList, arrayList, entries);
                                downloadTask.downloadSegments(segmentList);
                                downloadTask.finishIfDone();
                            } catch (Exception e) {
                                downloadTask.handleError(e);
                            }
                            downloadTask.registerWithManager();
                        } catch (Exception e) {
                            downloadTask.handleError(e);
                            downloadTask.registerWithManager();
                        }
                    } else if (PathUtils.getExtension(downloadTask.getSourceUrl()).equalsIgnoreCase("mpd")) {
                        // Same resume check as the m3u8 path, but the segments go through
                        // downloadSegmentsWithFallback.
                        SegmentStore dashSegmentStore = AdblockManager.getSegmentStore();
                        if (dashSegmentStore.contains(downloadTask.getDownloadId())) {
                            ArrayList dashSegments = dashSegmentStore.load(downloadTask.getDownloadId());
                            try {
                                downloadTask.startMultiFileThreads(dashSegments);
                                downloadTask.joinWorkers();
                                downloadTask.downloadSegmentsWithFallback(dashSegments);
                                downloadTask.finishIfDone();
                            } catch (Exception e) {
                                downloadTask.handleError(e);
                            }
                            downloadTask.registerWithManager();
                            return;
                        }
                        MediaHelper mediaHelper = new MediaHelper(6);
                        SerializableRequest listener = downloadTask.getListener();
                        ObjectAdapter objectAdapter = new ObjectAdapter(downloadTask);
                        // URLs containing ROUTED_URL_PART are parsed through the registry's
                        // RequestProvider, others through MediaHelper(6); in both cases the parsed
                        // result is delivered to an ObjectAdapter wrapping the task.
                        if (listener.url.contains(RoutingRules.ROUTED_URL_PART)) {
                            SwitchHolder.deliverResult(SwitchHolder.loadParsedResponse((RequestProvider) ProviderRegistry.getInstance().provider, listener), objectAdapter, null);
                        } else if (listener.url.contains(RoutingRules.ROUTED_URL_PART)) {
                            SwitchHolder.deliverResult(SwitchHolder.loadParsedResponse((RequestProvider) ProviderRegistry.getInstance().provider, listener), objectAdapter, null);
                        } else {
                            SwitchHolder.deliverResult(SwitchHolder.loadParsedResponse(mediaHelper, listener), objectAdapter, null);
                        }
                    } else {
                        // Any other extension uses the task's own single-file download.
                        downloadTask.runDownload();
                    }
                }
        }
    }

    /**
     * Generic constructor for kinds 1 to 4; the thread gets a default name.
     */
    public DatabaseOperationThread(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Download threads are named with the given id and use kind 5, which run handles in its
     * default branch.
     */
    public DatabaseOperationThread(MediaDownloadTask downloadTask, long j) {
        super("DownloadThread-" + j);
        this.kind = 5;
        this.payload = downloadTask;
    }

    /**
     * Queue-thread constructor; payload stays null until getInstance assigns the queue.
     */
    public DatabaseOperationThread(String str) {
        super(str);
        this.kind = 0;
    }

    /**
     * Kind-1 thread that runs decoderWorker under a fixed name.
     */
    public DatabaseOperationThread(DecoderWorker decoderWorker) {
        super("ExoPlayer:SimpleDecoder");
        this.kind = 1;
        this.payload = decoderWorker;
    }
}
