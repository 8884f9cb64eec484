/*
 * Static helpers for the media downloader, plus a JSON playlist parser on the instance side. The
 * static helpers cover coroutine-context key checks, a scan of a big-endian table directory in a
 * mapped buffer, copying stream rows to the download writer, and moving thumbnails between the
 * download queue, bookmarks and a ThumbnailPayload (loadCachedData builds one, storeAll writes one
 * back). Others handle view elevation and text-size spans, URL classification and blocking,
 * pin-lock setup, analytics events and rename/sort dialogs. Repository writes run under the
 * DatabaseLock monitors, and pin-lock state lives in static fields on ItemFactory and
 * PinLockManager. The parser goes parse, then parseMultiMedia or parseSingleMedia, then
 * parseSources, and leans on the instance hooks getQualityRank, createParseError and
 * createNotFoundError.
 */
package app.media4;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import analytics.Analytics;

import api.ApiClient;
import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import api.Options;

import app.seltetia.SelteTiaSources;

import app.dialogs.DialogBuilder;

import choice.SortChoiceListener;

import app.media.codecs.CodecWhitelist;

import app.util2.CommonUtils;
import com.bumptech.glide.DownloadUtils;
import com.google.android.gms.internal.measurement.ThumbnailPayload;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.view.ViewCompat;
import compat.ViewCompatCache;

import app.consent2.ConsentManager;

import coroutine.ContextElement;
import coroutine.ContextKey;
import coroutine.CoroutineContextValue;
import coroutine.EmptyContext;

import androidx.media3.exoplayer.dash.manifest.DashManifest;

import filesystem.FileDeleter;

import androidx.appcompat.app.AlertDialog;

import dialogs.DialogShowListener;
import dialogs.MobileDataClickListener;

import downloads.DownloadEntry;
import model.DownloadItem;
import downloads.DownloadRecord;

import elevation.ShadowSettings;

import ul.Bookmark;
import entities.QueueEntry;

import app.hosts.eporner.EpornerHosts;

import errors.BaseResult;

import common.ItemFactory;

import app.files.FileEntry;

import format.TextBuilder;

import app.future.FutureResult;
import app.future.FutureStates;
import future.FutureValue;

import app.media2.MediaHelper;

import app.http.SerializableRequest;

import app.rules.instagram.InstagramRules;

import intrinsics.SafeFlowCollector;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.json.JsonUtils;

import playlist.ListingOptions;

import dblock.DatabaseLock;

import logging.Logger2;

import markers.MarkerHolder;

import metadata.Mp4MetadataBox;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.PinEnterActivity;
import valnonix.apps.vd.application.MyApplication;

import app.rules.okru.OkRuRules;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import paths.PathUtils;

import pinlock.PinLockManager;

import player.PlayerStatus;

import candidates.ImageCandidate;
import media.MediaItem;
import media.VideoMedia;

import app.analytics.dispatch.EventDispatcher;

import repository.AdblockManager;
import repository.BookmarkChange;
import ki.BookmarkRepository;
import repository.ChangeSet;
import repository.DownloadQueue;
import repository.DownloadWriter;
import repository.QueueChange;

import resources.ResourceHandle;

import errors.ErrorResult;

import hls.UrlMatchRule;

import app.rules.RumbleRules;

import pinsettings.PinLockSettings;

import settings.AppSettings;

import app.shape.ArcEdgeTreatment;
import shape.FlatEdgeTreatment;
import shape.ShapeDrawable;
import shape.ShapeState;

import sites.SiteFilterLists;

import sort.FileSortCallback;
import app.prefs.FileSortPrefs;

import app.storage.StorageRoots;

import stores.DownloadStore;

import tracks.TrackInfo;

import app.support.SwitchHolder;

import app.network.fetch.Cancellable;

import text.SizedText;

import app.helpers.AppThreads;

import thumbnails.ThumbnailItem;
import thumbnails.ThumbnailRecord;

import media.parse.session.TrackFormat;

import traversal.TreeVisitor;

import tree.TreeNode;

import app.media.stream.UrlPatterns;

import utils.AppUtils;

import app.store.ValueStore;

import app.blocklist.vimeo.VimeoFilters;

import app.ui.listeners.ClearErrorWatcher;

public abstract class MediaUtils {
    public static final int DEFAULT_COUNT = 0;
    /**
     * A nullable Boolean, so null is a third state apart from true and false.
     */
    public static Boolean cachedFlag;
    public static final int DEFAULT_LIMIT = 0;
    public static final int DEFAULT_TYPE = 0;

    /**
     * Removes a single context element by key: a different key leaves origin as it is, and a
     * matching key leaves EmptyContext.INSTANCE. A null key is rejected by the
     * checkNotNullParameter guard before any comparison.
     */
    public static CoroutineContextValue withoutKey(ContextElement origin, ContextKey key) {
        SafeFlowCollector.checkNotNullParameter(key, "key");
        if (!SafeFlowCollector.areEqual(origin.getKey(), key)) {
            return origin;
        }
        return EmptyContext.INSTANCE;
    }

    /**
     * Only the context argument is null-checked; the merge of origin with context is left entirely
     * to AppUtils.mergeCoroutineContext.
     */
    public static CoroutineContextValue withContext(ContextElement origin, CoroutineContextValue context) {
        SafeFlowCollector.checkNotNullParameter(context, "context");
        return AppUtils.mergeCoroutineContext(origin, context);
    }

    /**
     * Scans a table directory, then an inner box list, and returns a view positioned on the
     * matching box. Each failure path throws IOException("Cannot read metadata."): too many
     * tables, no table with the wanted tag, or no box with either wanted tag.
     */
    public static Mp4MetadataBox readMp4Header(MappedByteBuffer data) throws IOException {
        // Working on a duplicate gives this method its own position and byte order, so the
        // caller's MappedByteBuffer is not moved or reordered.
        ByteBuffer buffer = data.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte header field before the unsigned 16-bit table count.
        buffer.position(buffer.position() + 4);
        // Masking with 0xffff reads the count as unsigned, so a stored 0xFFFF becomes 65535 rather
        // than -1 and fails the cap below.
        int chunkCount = buffer.getShort() & 0xffff;
        if (chunkCount > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips 6 bytes, which lands on the first directory record; each record below takes 16
        // bytes (tag, 4 skipped, offset, 4 skipped).
        buffer.position(buffer.position() + 6);
        long offset;
        int c = 0;
        // Look up the offset of the "meta" table
        while (true) {
            if (c >= chunkCount) {
                // -1 marks "not found"; a real offset is masked to 0..4294967295 and can never
                // equal it.
                offset = -1;
                break;
            }
            int blockType = buffer.getInt();
            buffer.position(buffer.position() + 4);
            // The table offset is read as unsigned and counts from the start of the buffer.
            offset = buffer.getInt() & 0xffffffffL;
            buffer.position(buffer.position() + 4);
            if (1835365473 != blockType) {
                c++;
            } else {
                break;
            }
        }
        if (offset == -1) {
            throw new IOException("Cannot read metadata.");
        }
        // Adding (offset - position) to position simply moves to the absolute offset. For example,
        // position 28 and offset 512 gives 28 + 484 = 512.
        buffer.position(buffer.position() + ((int) (offset - buffer.position())));
        buffer.position(buffer.position() + 12);
        // The inner list starts 12 bytes into the table, with an unsigned count followed by
        // 12-byte entries (tag, relative position, ignored int).
        long boxesCount = buffer.getInt() & 0xffffffffL;
        for (int n = 0; n < boxesCount; n++) {
            int box = buffer.getInt();
            long pos = buffer.getInt() & 0xffffffffL;
            buffer.getInt();
            // "Emji" or "emji" box
            if (1164798569 == box || 1701669481 == box) {
                // Entry positions are relative to the table, so an entry at 16 in a table at 512
                // is read at 528.
                buffer.position((int) (pos + offset));
                Mp4MetadataBox ilstBox = new Mp4MetadataBox();
                // Data inside the box is little-endian, unlike the directory, and the returned
                // buffer keeps this order.
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                int rootOffset = buffer.getInt(buffer.position());
                // The first int is a forward offset from the box start. At position 528 holding 8,
                // tableOffset is 536.
                int tableOffset = buffer.position() + rootOffset;
                ilstBox.buffer = buffer;
                ilstBox.offset = tableOffset;
                // The int stored at tableOffset is subtracted, so a value of 12 at 536 puts start
                // at 524; the short there becomes type.
                ilstBox.start = tableOffset - buffer.getInt(tableOffset);
                ilstBox.type = ((ByteBuffer) ilstBox.buffer).getShort(ilstBox.start);
                return ilstBox;
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Copies each entry into a new DownloadEntry owned by item.id, keeping the other fields, and
     * hands it to the shared writer. An empty list writes nothing; unlike saveVideoStreams there
     * is no null guard, so data must be non-null.
     */
    public static void saveStreams(DownloadItem item, ArrayList<DownloadEntry> data) {
        DownloadWriter writer = AdblockManager.getWriter();
        Iterator<DownloadEntry> it = data.iterator();
        while (it.hasNext()) {
            DownloadEntry e = it.next();
            DownloadEntry dwe = new DownloadEntry(item.id, e.type, e.name, e.index, e.segments, e.size, e.status, e.path);
            writer.add(dwe);
        }
    }

    /**
     * Clears size information so the text falls back to unsized rendering. The limit and mode are
     * reset to the same -3.4028235E38f and Integer.MIN_VALUE sentinels that scaleDimension passes
     * through, and only absolute and relative size spans are removed.
     */
    public static void stripSizeSpans(SizedText text) {
        text.sizeLimit = -3.4028235E38f;
        text.sizeMode = Integer.MIN_VALUE;
        if (text.text instanceof Spanned) {
            // A Spanned that is not Spannable cannot have spans removed, so it is replaced by a
            // SpannableString copy; plain non-Spanned text is left untouched.
            if (!(text.text instanceof Spannable)) {
                text.text = SpannableString.valueOf(text.text);
            }
            Spannable sb = (Spannable) text.text;
            for (Object span : sb.getSpans(0, sb.length(), Object.class)) {
                if ((span instanceof AbsoluteSizeSpan) || (span instanceof RelativeSizeSpan)) {
                    sb.removeSpan(span);
                }
            }
        }
    }

    /**
     * Non-redirect URLs return the same request object. Redirect URLs are resolved by worker
     * threads that share the signal counter, the cancellable task and a single response slot. The
     * result is whatever response holds after all workers are joined, which is null if none was
     * set or if a non-interrupt exception was logged.
     */
    public static SerializableRequest resolveUrl(SerializableRequest sr, Cancellable task) {
        String originUrl = sr.url;
        if (UrlPatterns.isRedirect(originUrl)) {
            Handler mainHandler = AppThreads.mainHandler;
            // Starts empty so the finally block has a list to interrupt even when no workers were
            // started.
            List<Thread> threads = Collections.emptyList();
            try {
                AtomicInteger signal = new AtomicInteger(50);
                AtomicReference<SerializableRequest> response = new AtomicReference<>();
                // signal was just set to 50, so only an already cancelled task skips starting
                // workers.
                if (signal.get() > 0 && !task.isCancelled()) {
                    ArrayList<Thread> workers = CommonUtils.startWorkerThreads(sr, signal, task, response);
                    threads = workers;
                    Iterator<Thread> it = workers.iterator();
                    while (it.hasNext()) {
                        Thread t = it.next();
                        t.join();
                    }
                }
                if (response.get() != null) {
                    String resolvedUrl = response.get().url;
                }
                return response.get();
            } catch (InterruptedException e) {
                // sneakyThrow throws the InterruptedException itself, unchecked, so it leaves this
                // method without being declared; the outer throw only marks the branch as ending.
                throw sneakyThrow(e);
            } catch (Exception e2) {
                Logger2.logError(e2, originUrl);
                return null;
            } finally {
                // Runs on every exit path, including early return and rethrow, so no worker
                // outlives this call.
                CommonUtils.interruptAndJoin(threads);
            }
        }
        return sr;
    }

    /**
     * Converts a fractional size to pixels according to mode. Mode 0 scales by parent height, mode
     * 1 by parent width, and mode 2 returns d unchanged. For example d = 0.5 with mode 1 and width
     * 1080 gives 540. An unknown mode, or d already equal to the sentinel, yields the sentinel.
     */
    public static float scaleDimension(float d, int mode, int parentWidth, int parentHeight) {
        if (d == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        switch (mode) {
            case 0:
                return parentHeight * d;
            case 1:
                return parentWidth * d;
            case 2:
                return d;
            default:
                return -3.4028235E38f;
        }
    }

    public static void startThread(Runnable r) {
        new Thread(r).start();
    }

    /**
     * Turns thumbnail records into bookmarks with id -1 and inserts those the repository does not
     * already contain. When a record has an image, its key is the decimal title hash and title
     * must be non-null; otherwise the key is empty and Bookmark.defaultImage supplies a picture.
     */
    public static void storeThumbnails(List<ThumbnailRecord> thumbnails) {
        List<Bookmark> array = new ArrayList<>(thumbnails.size());
        Iterator<ThumbnailRecord> it = thumbnails.iterator();
        while (it.hasNext()) {
            ThumbnailRecord thumb = it.next();
            String url = thumb.url;
            String title = thumb.title;
            Bitmap img = thumb.image;
            int siteId = thumb.id;
            String imgUrl = img != null ? Integer.toString(title.hashCode()) : "";
            Bitmap image = img != null ? img : Bookmark.defaultImage(url, title);
            Bookmark b = new Bookmark(-1L, url, title, imgUrl, image, siteId);
            array.add(b);
        }
        // An empty input returns without taking the bookmarks lock.
        if (array.size() > 0) {
            BookmarkRepository bookmarkRepo = AdblockManager.getBookmarkRepository();
            // The contains check and the insert run under one lock, so two callers cannot both
            // insert the same bookmark.
            synchronized (DatabaseLock.bookmarksLock) {
                ChangeSet changes = new ChangeSet();
                for (Bookmark bookmark : array) {
                    if (!bookmarkRepo.store.contains(bookmark)) {
                        bookmarkRepo.insert(bookmark);
                        Bookmark copy = bookmark.copy();
                        // Listeners receive copies marked with change kind 1, so later edits to
                        // the stored bookmark do not alter the dispatched change set.
                        changes.add(new BookmarkChange(copy, 1));
                    }
                }
                // Listeners are dispatched and notified only when at least one bookmark was new,
                // so re-importing the same data fires nothing.
                if (changes.hasChanges()) {
                    bookmarkRepo.listeners.dispatch(changes);
                    bookmarkRepo.notifyChanged();
                }
            }
        }
    }

    /**
     * Writes a payload back into the download queue and then the bookmarks. Queue images get the
     * key "sc_" plus the absolute title hash when present, or the default image otherwise.
     */
    public static void storeAll(ThumbnailPayload thumbnails) {
        // The cast assumes the payload's downloads list holds ThumbnailItem objects, as
        // loadCachedData builds it.
        List<ThumbnailItem> downloadCache = (List<ThumbnailItem>) thumbnails.downloads;
        List<QueueEntry> downloads = new ArrayList<>(downloadCache.size());
        Iterator<ThumbnailItem> it = downloadCache.iterator();
        while (it.hasNext()) {
            ThumbnailItem thumb = it.next();
            String url = thumb.url;
            String title = thumb.title;
            Bitmap img = thumb.image;
            int siteId = thumb.id;
            String imgUrl = img != null ? "sc_" + Math.abs(title.hashCode()) : "";
            Bitmap image = img != null ? img : QueueEntry.defaultImage(url, title);
            QueueEntry d = new QueueEntry(url, title, imgUrl, image, siteId);
            downloads.add(d);
        }
        if (downloads.size() > 0) {
            DownloadQueue downloadQueue = AdblockManager.getDownloadQueue();
            synchronized (DatabaseLock.queueLock) {
                ChangeSet changes = new ChangeSet();
                for (QueueEntry entry : downloads) {
                    if (!((ArrayList) downloadQueue.store.items).contains(entry)) {
                        // New entries take the next value of the static DownloadQueue.nextId
                        // counter. This happens under queueLock, so ids handed out here do not
                        // repeat among callers that hold the same lock.
                        entry.id = DownloadQueue.nextId++;
                        DownloadStore store = downloadQueue.store;
                        if (!((ArrayList) store.items).contains(entry)) {
                            ((ArrayList) store.items).add(entry.copy());
                        }
                        QueueEntry copy = entry.copy();
                        changes.add(new QueueChange(copy, 1));
                    }
                }
                if (changes.hasChanges()) {
                    downloadQueue.listeners.dispatch(changes);
                    downloadQueue.notifyChanged();
                }
            }
        }
        // Bookmarks are stored after the queue lock is released, so the two locks are never held
        // together.
        List<ThumbnailRecord> bookmarksCache = (List<ThumbnailRecord>) thumbnails.bookmarks;
        storeThumbnails(bookmarksCache);
    }

    /**
     * Only a ShapeDrawable background takes the elevation; any other background is silently
     * ignored.
     */
    public static void applyElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeDrawable) {
            ShapeDrawable materialShapeDrawable = (ShapeDrawable) background;
            materialShapeDrawable.setElevation(elevation);
        }
    }

    public static void updateElevation(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeDrawable) {
            ShapeDrawable materialShapeDrawable = (ShapeDrawable) background;
            updateElevationOffset(view, materialShapeDrawable);
        }
    }

    /**
     * Accumulates the elevation of every View ancestor, stopping at the first parent that is not a
     * View. For example, ancestors at 4 and 2 give parentZ 6. The shadow is refreshed only when
     * that sum changes, and nothing happens when shadow settings are missing or disabled.
     */
    public static void updateElevationOffset(View view, ShapeDrawable drawable) {
        ShadowSettings shadowSettings = drawable.state.shadowSettings;
        if (shadowSettings != null && shadowSettings.enabled) {
            ViewParent viewParent = view.getParent();
            float parentZ = 0.0f;
            // Sum up the elevation of all ancestor views
            for (; viewParent instanceof View; viewParent = viewParent.getParent()) {
                View parentView = (View) viewParent;
                WeakHashMap viewCache = ViewCompatCache.viewCache;
                parentZ += ViewCompat.getElevation(parentView);
            }
            ShapeState state = drawable.state;
            if (state.parentElevation != parentZ) {
                state.parentElevation = parentZ;
                drawable.refreshShadow();
            }
        }
    }

    /**
     * Returns false whenever the "cancelledStorageNotMountedMsg" flag is set. Otherwise it returns
     * true only for the external storage states "unmounted" and "shared"; other states such as
     * "mounted" or "removed" give false.
     */
    public static boolean isStorageUnavailable() {
        EventDispatcher instance = AppSettings.appTheme;
        if (!instance.readBoolean("cancelledStorageNotMountedMsg", false)) {
            SwitchHolder configHolder = SwitchHolder.getInstance();
            StorageRoots roots = (StorageRoots) configHolder.target;
            String state = Environment.getExternalStorageState();
            return state.equals("unmounted") || state.equals("shared");
        }
        return false;
    }

    /**
     * Iterative depth-first walk that calls onEnter before a node's children and onExit after
     * them, with the root at depth 0. For a root with leaf children A and B the calls are enter
     * root, enter A, exit A, enter B, exit B, exit root. Root must be non-null, and the walk never
     * goes past the root to its siblings.
     */
    public static void traverseTree(TreeVisitor visitor, TreeNode root) {
        AppUtils.checkNotNull(root);
        TreeNode node = root;
        int depth = 0;
        while (node != null) {
            TreeNode parent = node.parent;
            // Parent, child count and next sibling are captured before onEnter because the visitor
            // may detach or replace the node during the call.
            int siblingsBefore = parent != null ? parent.childCount() : 0;
            TreeNode sibling = node.nextSibling();
            visitor.onEnter(node, depth);
            // The visitor may have removed or replaced the node
            if (parent != null && node.parent == null) {
                // A changed child count means the node was removed, so the walk moves on to the
                // saved sibling. With no sibling, it moves up to the parent one level shallower.
                if (siblingsBefore != parent.childCount()) {
                    if (sibling == null) {
                        depth--;
                        node = parent;
                        continue;
                    }
                    node = sibling;
                    continue;
                }
                // Same child count after detachment means the node was replaced in place, so the
                // walk continues with whatever now sits at the old index.
                node = (TreeNode) parent.children().get(node.index);
            }
            if (node.childCount() > 0) {
                node = (TreeNode) node.children().get(0);
                depth++;
                continue;
            }
            // Climbs while the current node is the last child, calling onExit on each level, and
            // stops at depth 0 so it cannot climb above the root.
            while (node.nextSibling() == null && depth > 0) {
                visitor.onExit(node, depth);
                node = node.parent;
                depth--;
            }
            visitor.onExit(node, depth);
            // The root is exited last; breaking here keeps the walk from moving on to the root's
            // siblings.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }

    /**
     * The host check decides first when it returns non-null. Otherwise the DASH manifest's tracks
     * in supported codecs are collected. The result is false only when at least one track has
     * video and at least one has audio, so an empty track list or audio-only tracks give true.
     */
    public static boolean isBlockedUrl(SerializableRequest sr, DashManifest manifest, boolean isComscoreUrl) {
        Boolean ret = checkBlockedHost(sr, isComscoreUrl);
        if (ret != null) {
            return ret.booleanValue();
        }
        List<TrackFormat> tracks = MediaHelper.collectTracks(manifest, CodecWhitelist.SUPPORTED_CODECS);
        boolean hasAudio = false;
        boolean videoOnly = false;
        for (TrackFormat track : tracks) {
            if (track.hasVideo()) {
                videoOnly = true;
            }
            if (track.hasAudio()) {
                hasAudio = true;
            }
        }
        return !videoOnly || !hasAudio;
    }

    public static boolean isBlockedUrlByRules(SerializableRequest sr, ListingOptions listingOptions, boolean isComscoreUrl) {
        Boolean ret = checkBlockedHost(sr, isComscoreUrl);
        if (ret != null) {
            return ret.booleanValue();
        }
        // The request URL string is parsed by a fresh parser as playlist text. The answer follows
        // the same rule as isBlockedUrl: true unless both a video track and an audio track are
        // present.
        EventDispatcher parser = new EventDispatcher(new MediaHelper(0), 0);
        Object obj = sr.url;
        String str = (String) obj;
        List<TrackInfo> tracks = parser.parseEntries(str, listingOptions, CodecWhitelist.SUPPORTED_CODECS);
        boolean videoOnly = false;
        boolean hasAudio = false;
        for (TrackInfo track : tracks) {
            if (track.isVideo()) {
                videoOnly = true;
            }
            if (track.hasAudio()) {
                hasAudio = true;
            }
        }
        return !videoOnly || !hasAudio;
    }

    /**
     * Three-way answer where null means undecided and the caller must inspect tracks. The checks
     * run in order and the first hit wins, so a pstatic.net URL containing the marker still gives
     * false.
     */
    public static Boolean checkBlockedHost(SerializableRequest sr, boolean isComscoreUrl) {
        if (isComscoreUrl) {
            return false;
        }
        String host = AppUtils.getUrlHost(sr.url);
        if (host.endsWith("pstatic.net")) {
            return false;
        }
        String obj = sr.url;
        if (obj.contains(MarkerHolder.marker)) {
            return true;
        }
        return null;
    }

    /**
     * A null handle is ignored and an IOException from close is swallowed; any other exception
     * still propagates.
     */
    public static void closeQuietly(ResourceHandle closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Style 1 picks the arc treatment; 0 and every other value fall back to a flat treatment with
     * argument 0.
     */
    public static AppUtils createStrategy(int style) {
        switch (style) {
            case 0:
                return new FlatEdgeTreatment(0);
            case 1:
                return new ArcEdgeTreatment();
            default:
                return new FlatEdgeTreatment(0);
        }
    }

    /**
     * Creates the shared PinLockManager once and registers it as a config listener exactly once.
     * The previous current lock is removed before the default is added back, and the contains
     * check keeps repeated calls from duplicating it in the listener list.
     */
    public static void setupPinLock(ItemFactory factory) {
        MediaHelper coordinator = MyApplication.getInstance().services;
        MyApplication context = MyApplication.getInstance();
        PinLockManager currentPinLock = ItemFactory.currentPinLock;
        if (currentPinLock != null) {
            MediaHelper.configHolder.listeners.remove(currentPinLock);
        }
        if (PinLockManager.defaultInstance == null) {
            PinLockManager manager = new PinLockManager();
            manager.locked = false;
            manager.application = context;
            manager.activityClass = PinEnterActivity.class;
            manager.listeners = new HashSet<>();
            manager.services = coordinator;
            // The preferences file name is the package name plus "_preferences", opened with mode
            // 0 (Context.MODE_PRIVATE).
            manager.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
            manager.locked = false;
            manager.maxAttempts = 4;
            PinLockManager.defaultInstance = manager;
        }
        PinLockManager pinLock = PinLockManager.defaultInstance;
        ItemFactory.currentPinLock = pinLock;
        ArrayList listeners = MediaHelper.configHolder.listeners;
        if (!listeners.contains(pinLock)) {
            listeners.add(pinLock);
        }
    }

    /**
     * Does nothing when the "pinLockEnable" setting is off or a pin lock is already active.
     * Otherwise setupPinLock must run first, because the three preference writes go through
     * ItemFactory.currentPinLock, which it assigns.
     */
    public static void applyPinLockSettings() {
        boolean enabledDefault = PinLockSettings.enableDefault;
        EventDispatcher eventDispatcher = PinLockSettings.store;
        if (!eventDispatcher.readBoolean("pinLockEnable", enabledDefault)) {
            return;
        }
        ItemFactory factory = ItemFactory.getInstance();
        if (ItemFactory.isPinLockActive()) {
            return;
        }
        setupPinLock(factory);
        PinLockManager pinLockManager = ItemFactory.currentPinLock;
        pinLockManager.preferences.edit().putInt("LOGO_ID_PREFERENCE_KEY", -1).apply();
        pinLockManager.preferences.edit().putBoolean("SHOW_FORGOT_PREFERENCE_KEY", true).apply();
        // The timeout setting is in seconds: 30 becomes 30000 ms. The product is computed as an
        // int before widening to long.
        long millis = eventDispatcher.readInt("pinLockTimeout", PinLockSettings.timeoutDefault) * 1000;
        pinLockManager.preferences.edit().putLong("TIMEOUT_MILLIS_PREFERENCE_KEY", millis).apply();
    }

    /**
     * Key lookup for a single element: returns origin when its key matches, null otherwise; a null
     * key is rejected.
     */
    public static ContextElement getElementIfKey(ContextElement origin, ContextKey key) {
        SafeFlowCollector.checkNotNullParameter(key, "key");
        if (!SafeFlowCollector.areEqual(origin.getKey(), key)) {
            return null;
        }
        return origin;
    }

    /**
     * Reads attribute index 0. Type 3 is TypedValue.TYPE_STRING, which a color attribute holds
     * when it names a color-state-list resource; that list's default color is used. Any other type
     * is read directly with 0 as the fallback.
     */
    public static int resolveColor(Context context, TypedArray attributes, TypedValue value) {
        int color;
        attributes.getValue(0, value);
        if (value.type == 3) {
            int resourceId = attributes.getResourceId(0, 0);
            ColorStateList csl = DownloadUtils.getCachedColorStateList(context, resourceId);
            color = csl.getDefaultColor();
        } else {
            color = attributes.getColor(0, 0);
        }
        return color;
    }

    /**
     * Type 5 is TypedValue.TYPE_DIMENSION; that value is converted to pixels and truncated, so
     * 12.7 becomes 12. Any other type is read as a plain int with 0 as the default.
     */
    public static int resolveDimensionOrInt(TypedArray attributes, int index, TypedValue value) {
        attributes.getValue(index, value);
        if (value.type == 5) {
            int dimension = (int) attributes.getDimension(index, 0.0f);
            return dimension;
        }
        int intValue = attributes.getInt(index, 0);
        return intValue;
    }

    /**
     * Classifies a media URL into codes 1 to 13 by testing patterns in a fixed order, where the
     * first match wins. Both an unmatched URL and a malformed one (which is logged) return 14.
     */
    public static int getVideoSourceType(String url) {
        try {
            URL uri = new URL(url);
            List instagramPrefixes = InstagramRules.prefixes;
            if ((url.contains("__a=1&__d=dis") && DownloadUtils.containsAnyMatch(url, (List) InstagramRules.prefixes))
                    || (url.contains("/api/v1/media/") && url.contains("/info/")
                    && DownloadUtils.endsWithAny(AppUtils.getUrlHost(url), (List) InstagramRules.hosts))) {
                return 1;
            }
            List rumbleHosts = RumbleRules.hosts;
            if (uri.getHost().endsWith("rumble.com") && url.contains("/embedJS/u3/?request=video")) {
                return 2;
            }
            List vimeoHosts = VimeoFilters.vimeoHosts;
            if (uri.getHost().endsWith("player.vimeo.com") && uri.getPath().contains("/config")) {
                return 3;
            }
            List epornerHosts = EpornerHosts.mainHosts;
            if (uri.getHost().endsWith("eporner.com") && uri.getPath().startsWith("/xhr/video/")) {
                return 4;
            }
            List siteHosts = SiteFilterLists.hosts;
            if (url.contains("noodlemagazine.com/playlist/")) {
                return 5;
            }
            if (UrlPatterns.isApiSource(uri)) {
                return 6;
            }
            if (url.contains("my.mail.ru/+/video/meta/")) {
                return 7;
            }
            UrlMatchRule okRuRule = OkRuRules.rule;
            int index = url.indexOf("ok.ru/videoembed/");
            if (index != -1) {
                int qIndex = url.indexOf(63);
                if (qIndex == -1 || index < qIndex) {
                    return 8;
                }
            }
            if (url.contains("piroplay.xyz/cdn/hls/") && url.contains("/master.txt")) {
                return 9;
            }
            if (url.contains("playembeds.com/cdn/hls/") && url.contains("/master.txt")) {
                return 10;
            }
            // This test must precede the next one: a "/player_config_json" path also contains
            // "/player_config", so a query with both video_hash= and video_id= yields 11 before 12
            // is considered.
            if (isPlayerConfigUrl(uri)) {
                return 11;
            }
            String query = uri.getQuery();
            if (uri.getPath().contains("/player_config_json") && CommonUtils.isNotEmpty(query) && query.contains("vid=")) {
                return 12;
            }
            ValueStore valueStore = SelteTiaSources.selteTiaStore;
            String query2 = uri.getQuery();
            if (uri.getPath().contains("/applyVideo.php") && CommonUtils.isNotEmpty(query2) && query2.contains("data=")) {
                return 13;
            }
        } catch (MalformedURLException e) {
            Logger2.logException(e);
        }
        return 14;
    }

    /**
     * Same copying as saveStreams but for DownloadRecord input, and a null or empty list returns
     * before the writer is fetched.
     */
    public static void saveVideoStreams(DownloadItem item, ArrayList<DownloadRecord> streams) {
        if (streams == null || streams.isEmpty()) {
            return;
        }
        DownloadWriter writer = AdblockManager.getWriter();
        Iterator<DownloadRecord> it = streams.iterator();
        while (it.hasNext()) {
            DownloadRecord e = it.next();
            DownloadEntry dwe = new DownloadEntry(item.id, e.type, e.name, e.index, e.segments, e.size, e.status, e.path);
            writer.add(dwe);
        }
    }

    public static boolean hasPasscode() {
        ItemFactory.getInstance();
        // The && skips currentPinLock whenever no pin lock is active; a passcode counts only when
        // the "PASSCODE" key exists in its preferences.
        return ItemFactory.isPinLockActive() && ItemFactory.currentPinLock.preferences.contains("PASSCODE");
    }

    /** A found master playlist is saved as video unless only its audio was asked for. */
    public static boolean isVideoPlaylist(SerializableRequest request, ListingOptions playlist, boolean audioOnly) {
        return !audioOnly;
    }

    /** A found DASH manifest is saved as video unless only its audio was asked for. */
    public static boolean isVideoManifest(SerializableRequest request, DashManifest manifest, boolean audioOnly) {
        return !audioOnly;
    }

    /** False for an audio-only media playlist; null when the playlist does not tell. */
    public static Boolean isVideoMediaPlaylist(SerializableRequest request, boolean audioOnly) {
        return audioOnly ? Boolean.FALSE : null;
    }

    /**
     * All four conditions must hold. For example "/player_config?video_hash=a&video_id=b" matches,
     * while a path without a query fails the isNotEmpty check.
     */
    public static boolean isPlayerConfigUrl(URL uri) {
        String query = uri.getQuery();
        return uri.getPath().contains("/player_config") && CommonUtils.isNotEmpty(query) && query.contains("video_hash=") && query.contains("video_id=");
    }

    /**
     * Snapshots the download queue and the bookmarks into a payload that storeAll can replay. An
     * image is carried only when its key or file name is non-empty, so entries without one get
     * default images regenerated on import.
     */
    public static ThumbnailPayload loadCachedData() {
        Bitmap image;
        List<ThumbnailItem> downloadCache = new ArrayList<>(128);
        DownloadQueue downloads = AdblockManager.getDownloadQueue();
        List<QueueEntry> items = downloads.getItems();
        Iterator<QueueEntry> it = items.iterator();
        while (it.hasNext()) {
            QueueEntry item = it.next();
            String url = item.url;
            String title = item.title;
            if (CommonUtils.isNotEmpty(item.imageKey)) {
                image = item.image;
            } else {
                image = null;
            }
            int siteId = item.id;
            downloadCache.add(new ThumbnailItem(url, title, image, siteId));
        }
        List<ThumbnailRecord> bookmarksCache = new ArrayList<>(128);
        BookmarkRepository bookmarks = AdblockManager.getBookmarkRepository();
        List<Bookmark> cache = bookmarks.getBookmarks();
        Iterator<Bookmark> bookmarkIterator = cache.iterator();
        while (bookmarkIterator.hasNext()) {
            Bookmark bookmark = bookmarkIterator.next();
            String bookmarkUrl = bookmark.url;
            String bookmarkTitle = bookmark.title;
            if (CommonUtils.isNotEmpty(bookmark.iconFileName)) {
                image = bookmark.icon;
            } else {
                image = null;
            }
            // The bookmark's position fills the record's id slot, which storeThumbnails later
            // passes as the last Bookmark constructor argument.
            int bookmarkId = bookmark.position;
            bookmarksCache.add(new ThumbnailRecord(bookmarkUrl, bookmarkTitle, image, bookmarkId));
        }
        return new ThumbnailPayload(downloadCache, 3, bookmarksCache);
    }

    /**
     * HLS sub-streams take precedence over DASH streams. Two or more items log a multi-playlist
     * event and one logs single, and with neither list populated "single_file" is logged. For
     * example, an empty subStreams list with three DASH streams logs "mpeg_dash_multi_playlist".
     */
    public static void logDownloadType(DownloadItem item, ArrayList<?> subStreams, ArrayList<?> ds) {
        if (subStreams != null && subStreams.size() > 0) {
            if (subStreams.size() >= 2) {
                boolean dynamic = item.isDynamic;
                Logger2.logEvent("m3u8_multi_playlist", item.url, dynamic);
                return;
            }
            boolean dynamic = item.isDynamic;
            Logger2.logEvent("m3u8_single_playlist", item.url, dynamic);
        } else if (ds != null && ds.size() > 0) {
            if (ds.size() >= 2) {
                boolean dynamic = item.isDynamic;
                Logger2.logEvent("mpeg_dash_multi_playlist", item.url, dynamic);
                return;
            }
            boolean dynamic = item.isDynamic;
            Logger2.logEvent("mpeg_dash_single_playlist", item.url, dynamic);
        } else {
            boolean dynamic = item.isDynamic;
            Logger2.logEvent("single_file", item.url, dynamic);
        }
    }

    /**
     * Nothing is logged for a null or empty location, or when analytics is disabled; the bundle
     * records the name and whether the item is dynamic.
     */
    public static void logDownloadStart(DownloadItem item, String location) {
        if (CommonUtils.isNotEmpty(location)) {
            boolean dynamic = item.isDynamic;
            if (Analytics.instance.isEnabled()) {
                Bundle b = new Bundle();
                b.putString("name", location);
                b.putString("type", dynamic ? "dynamic" : "static");
                Analytics.logEvent(b, "download_start_location");
            }
        }
    }

    /**
     * Builds the rename dialog; the rename itself is handed to DialogShowListener, which receives
     * the dialog, field, layout, file and activity once the dialog is shown.
     */
    public static AlertDialog createRenameDialog(final Activity activity, final FileEntry file, SwitchHolder manager) {
        DialogBuilder b = new DialogBuilder(activity);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.dialog_rename, null);
        final TextInputLayout nameLayout = (TextInputLayout) view.findViewById(R.id.nameInputLayout);
        final EditText nameEdit = (EditText) nameLayout.findViewById(R.id.name);
        nameEdit.addTextChangedListener(new ClearErrorWatcher(nameLayout, 1));
        // The field is prefilled for files and restricted entries only. "clip.mp4" becomes "clip",
        // while a name with no extension leaves the field empty; an unrestricted folder gets no
        // prefill.
        if (!file.isFolder() || file.isRestricted()) {
            String name = file.file.getName();
            nameEdit.setText(PathUtils.hasExtension(name) ? PathUtils.joinPath("", PathUtils.getNameWithoutExtension(name)) : "");
        }
        b.setTitle(R.string.renameDialogTitle);
        b.cancelable = true;
        b.setView(view);
        b.setPositiveButton(R.string.renameButton, new MobileDataClickListener(1));
        b.setNegativeButton(R.string.cancelButton, new MobileDataClickListener(1));
        final AlertDialog dialog = b.create();
        dialog.setOnShowListener(new DialogShowListener(dialog, manager, nameEdit, file, nameLayout, activity));
        return dialog;
    }

    public static AlertDialog createSortDialog(Activity activity, FileSortCallback callback) {
        DialogBuilder b = new DialogBuilder(activity);
        b.setTitle(R.string.fileSortDialogTitle);
        // The seven labels are listed in the order TextBuilder.getSortIndex uses, so the saved
        // sort order preselects the matching row.
        CharSequence[] items = {activity.getString(R.string.fileSortDialogDefaultSort), activity.getString(R.string.fileSortDialogNameSortAsc), activity.getString(R.string.fileSortDialogNameSortDesc), activity.getString(R.string.fileSortDialogDateSortAsc), activity.getString(R.string.fileSortDialogDateSortDesc), activity.getString(R.string.fileSortDialogSizeSortAsc), activity.getString(R.string.fileSortDialogSizeSortDesc)};
        int index = TextBuilder.getSortIndex(FileSortPrefs.getSortOrder());
        SortChoiceListener listener = new SortChoiceListener(7);
        listener.callback = callback;
        b.setSingleChoiceItems(items, index, listener);
        // The only button is labelled cancel; choosing an entry is reported through the
        // single-choice listener.
        b.setPositiveButton(R.string.cancelButton, new MobileDataClickListener(1));
        return b.create();
    }

    /**
     * An object with a "multi_media" key is parsed as several media, anything else as one. Every
     * exception, including bad JSON and empty-list RuntimeExceptions, is passed to
     * createParseError and the result thrown.
     */
    public MediaItem parse(String url, String response) throws BaseResult {
        try {
            JSONObject playlistData = new JSONObject(response);
            return playlistData.has("multi_media") ? parseMultiMedia(url, playlistData) : parseSingleMedia(url, playlistData);
        } catch (Exception e) {
            throw createParseError(e, url);
        }
    }

    /**
     * Parses each array element in order with parseSources; an empty array throws
     * RuntimeException, which parse then wraps.
     */
    public MediaItem parseMultiMedia(String url, JSONObject playlistData) throws BaseResult, JSONException {
        JSONArray jMedias = playlistData.getJSONArray("multi_media");
        List<VideoMedia> items = new ArrayList<>(jMedias.length());
        for (int i = 0; i < jMedias.length(); i++) {
            JSONObject jMedia = jMedias.getJSONObject(i);
            VideoMedia item = parseSources(url, jMedia);
            items.add(item);
        }
        SerializableRequest sr = new SerializableRequest(url);
        if (items.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
        }
        MediaItem pl = new MediaItem();
        pl.pageRequest = sr;
        pl.pageUrl = url;
        pl.videos = items;
        return pl;
    }

    /**
     * The whole object is treated as one media and wrapped in a one-element list.
     */
    public MediaItem parseSingleMedia(String url, JSONObject playlistData) throws BaseResult, JSONException {
        SerializableRequest sr = new SerializableRequest(url);
        List<VideoMedia> items = Arrays.asList(parseSources(url, playlistData));
        if (items == null || items.isEmpty()) {
            throw new RuntimeException("Generic playlists not set");
        }
        MediaItem pl = new MediaItem();
        pl.pageRequest = sr;
        pl.pageUrl = url;
        pl.videos = items;
        return pl;
    }

    /**
     * Each source needs "url" and "label" strings; org.json throws JSONException when either key,
     * or "sources" itself, is missing. Relative source URLs are resolved against the page URL,
     * every source shares the page's header map, and each label is ranked by getQualityRank. No
     * sources raises createNotFoundError.
     */
    public VideoMedia parseSources(String url, JSONObject jMedia) throws BaseResult, JSONException {
        JSONArray jSources = jMedia.getJSONArray("sources");
        List<ImageCandidate> srs = new ArrayList<>(jSources.length());
        final Map<String, String> headers = JsonUtils.getHeaders(url);
        for (int i = 0; i < jSources.length(); i++) {
            JSONObject jSource = jSources.getJSONObject(i);
            String origUrl = jSource.getString("url");
            String sourceUrl = AppUtils.resolveUrl(url, origUrl);
            SerializableRequest sr = new SerializableRequest(sourceUrl, headers);
            String name = jSource.getString("label");
            int order = getQualityRank(url, name);
            ImageCandidate src = ImageCandidate.create(sr, order);
            srs.add(src);
        }
        if (srs.isEmpty()) {
            throw createNotFoundError(url);
        }
        // Without a "video_title" value, the title falls back to the first source's URL.
        String defaultTitle = srs.get(0).request.url;
        String title = JsonUtils.getJsonString("video_title", defaultTitle, jMedia);
        SerializableRequest thumb = JsonUtils.getJsonRequest(url, "image_url", jMedia);
        // The builder is filled with the title, the ranked sources and the thumbnail request
        // before buildRequest produces the VideoMedia.
        ConsentManager b = new ConsentManager(new SerializableRequest(url));
        b.handler = title;
        b.adTypes = srs;
        b.networkState = thumb;
        return b.buildRequest();
    }

    public void onConnected(FileDeleter deleter) {
    }

    /**
     * Delegates to buildClient, which in this class throws UnsupportedOperationException.
     */
    public ApiClient createClient(Context context, Looper workThread, ConsentManager requiredAPIs, Options options, ConnectionCallbacks clientCallbacks, ConnectionFailedListener clientFailedListener) {
        return buildClient(context, workThread, requiredAPIs, options, clientCallbacks, clientFailedListener);
    }

    public ApiClient buildClient(Context context, Looper workThread, ConsentManager requiredAPIs, Options options, ConnectionCallbacks clientCallbacks, ConnectionFailedListener clientFailedListener) {
        throw new UnsupportedOperationException("buildClient must be implemented");
    }

    /**
     * Each method from here down throws UnsupportedOperationException in this class; parse returns
     * a result only where getQualityRank, createParseError and createNotFoundError are overridden.
     */
    public void onSourceChanged(String url) { throw new UnsupportedOperationException(); }

    public void onStatusChanged(PlayerStatus status) { throw new UnsupportedOperationException(); }

    public void onItemMoved(FutureValue entry, FutureValue delta) { throw new UnsupportedOperationException(); }

    public void onItemLocked(FutureValue entry, Thread thread) { throw new UnsupportedOperationException(); }

    public void onDisconnected(FileDeleter deleter) { throw new UnsupportedOperationException(); }

    public void onConnectionLost(FileDeleter deleter) { throw new UnsupportedOperationException(); }

    public boolean canCombine(FutureStates sentinel, FutureResult nextToLast, FutureResult last) { throw new UnsupportedOperationException(); }

    public boolean equalsValue(FutureStates sentinel, Object value, Object predecessor) { throw new UnsupportedOperationException(); }

    public boolean canTransfer(FutureStates sentinel, FutureValue mLast, FutureValue newLast) { throw new UnsupportedOperationException(); }

    public BaseResult createParseError(Exception e, String url) { throw new UnsupportedOperationException(); }

    public BaseResult createNotFoundError(String url) { throw new UnsupportedOperationException(); }

    public FutureResult getFirstEntry(FutureStates sentinel) { throw new UnsupportedOperationException(); }

    public FutureValue getLastEntry(FutureStates sentinel) { throw new UnsupportedOperationException(); }

    public int getQualityRank(String url, String name) throws ErrorResult { throw new UnsupportedOperationException(); }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked, so any Throwable leaves as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
