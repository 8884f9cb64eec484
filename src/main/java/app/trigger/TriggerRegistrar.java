/*
 * Handles the result of trigger-URI registration and also hosts helpers for media merging, pending
 * path removal, digest caching, a read-only map and insets. All of them work on two untyped slots,
 * primary and secondary. Each method casts these slots to the types it needs, so an instance must
 * be built with the pair that matches the methods it will serve; a mismatch fails with
 * ClassCastException. For registration, primary holds the TriggerUri and secondary the
 * TriggerHost, whose registering flag, queue and retry delay both callbacks update.
 */
package app.trigger;

import android.os.Build;
import android.util.SparseArray;

import app.analytics.dispatch.AnalyticsRuntime;
import app.analytics.dispatch.Flags;
import app.analytics.dispatch.ImmutableMapBase;
import app.analytics.dispatch.ObjectFactory;
import app.analytics.dispatch.RetryTask;
import app.analytics.dispatch.TriggerHost;
import app.analytics.dispatch.TriggerUri;
import app.files.CurrentPathSupplier;
import app.files.PathEntry;
import app.future.ResultCallback;
import media.muxer.MediaHelper;
import app.serial.LongPair;
import app.storage2.FileScanner;
import app.tasks.StreamPair;
import app.util2.CommonUtils;

import cache.CacheKey;

import cancel.CancelToken;

import com.google.android.gms.internal.ads.LruMap;

import digest.DigestHolder;

import encoding.HexUtil;

import errors.UnsupportedMediaException;

import layout.InsetLayout;

import mediastore.TrackInfo;

import mimetype.MimeTypeChecker;
import mimetype.MimeTypeTable;
import paths.PathUtils;

import pools.PoolFactory;

import progress.ProgressCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TriggerRegistrar implements ResultCallback {

    public Object primary;
    public Object secondary;

    public TriggerRegistrar() {}
    /**
     * Variant 6 puts a HashMap in primary and leaves secondary null, so getUnmodifiableMap can
     * build its copy lazily. Any other value prepares an LruMap and a PoolFactory pool for the
     * digest methods.
     */
    public TriggerRegistrar(int variant) {
        switch (variant) {
            case 6:
                this.primary = new HashMap<String, String>();
                return;
            default:
                this.primary = new LruMap(2, 1000L);
                this.secondary = PoolFactory.create(10, new ObjectFactory(22));
                return;
        }
    }
    public TriggerRegistrar(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * On success the registering flag is always cleared and the queue drained. Only when
     * TRIGGER_URIS is enabled is the id and value also stored and the backoff reset.
     */
    @Override
    public void onResult(Object resultObject) {
        final TriggerHost w1 = (TriggerHost)secondary;
        w1.checkState();
        boolean statsEnabled = ((AnalyticsRuntime) w1.runtime).config.isEnabled(null, Flags.TRIGGER_URIS);
        final TriggerUri uriAndTrigger = (TriggerUri) primary;
        if (statsEnabled) {
            // The SparseArray is read, updated and written back whole, so put replaces any earlier
            // value stored under the same id.
            final SparseArray entries = w1.store().getTriggerUris();
            entries.put(uriAndTrigger.id, uriAndTrigger.value);
            w1.store().setTriggerUris(entries);
            w1.registering = false;
            w1.retryDelaySeconds = 1; // reset the retry delay to 1 second
            w1.logger().debug.log(uriAndTrigger.uri, "Successfully registered trigger URI");
            w1.processQueue();
        }
        else {
            w1.registering = false;
            w1.processQueue();
            w1.logger().debug.log(uriAndTrigger.uri,"registerTriggerAsync ran. uri");
        }
    }

    /**
     * Requires bit 0 of flags.to. It then accepts no tracks, exactly one track, or a single
     * non-empty list that passes one of the three checks below. Two non-empty lists holding more
     * than one track in total are always rejected.
     */
    public static boolean isSimpleMedia(List uris, List progressList, LongPair flags) {
        if ((flags.to & 1) <= 0) return false;
        if (uris.isEmpty() && progressList.isEmpty()) return true;
        if (uris.size() + progressList.size() == 1) {
            return true;
        }
        // only one of the lists is filled: accept it when every entry is a ts segment
        if (uris.size() <= 0 || progressList.size() <= 0) {
            // Whichever list is non-empty is tested; the case where both are empty has already
            // returned true.
            List tracks = uris.size() > 0 ? uris : progressList;
            boolean allMatch = true;
            for (Object integer : tracks) {
                String id = PathUtils.getExtension(((TrackInfo)integer).path);
                MimeTypeTable mt = MimeTypeChecker.TABLE;
                if (!id.equalsIgnoreCase("ts")) {
                    allMatch = false;
                    break;
                }
            }
            if (allMatch && tracks.size() > 0) {
                return true;
            }
        }
        // accept m4s segments, optionally preceded by an mp4 init segment
        if (uris.size() <= 0 || progressList.size() <= 0) {
            List tracks = uris.size() > 0 ? uris : progressList;
            int si=0;
            // Example: [init.mp4, a.m4s, b.m4s] fails the ts check at init.mp4, but here it starts
            // at index 1 and passes.
            if (tracks.size() >= 1) {
                String id = PathUtils.getExtension(((TrackInfo)tracks.get(0)).path);
                MimeTypeTable mt = MimeTypeChecker.TABLE;
                if (id.equalsIgnoreCase("mp4")) {
                    si=1; // don't check number 0
                }
            }
            boolean allMatch = true;
            for (int i = si; i<tracks.size(); i++) {
                Object integer = tracks.get(i);
                String id = PathUtils.getExtension(((TrackInfo)integer).path);
                MimeTypeTable mt1 = MimeTypeChecker.TABLE;
                if (!id.equalsIgnoreCase("m4s")) {
                    allMatch = false;
                    break;
                }
            }
            if (allMatch && tracks.size() > 0) {
                return true;
            }
        }
        // accept when no entry needs conversion
        if (uris.size() <= 0 || progressList.size() <= 0) {
            List tracks = uris.size() > 0 ? uris : progressList;
            boolean noneMatch = true;
            for (Object str : tracks) {
                String id = PathUtils.getExtension(((TrackInfo)str).path);
                // A single extension that MimeTypeChecker.requiresConversion flags is enough to
                // reject the list.
                if (MimeTypeChecker.requiresConversion(id)) {
                    noneMatch = false;
                    break;
                }
            }
            if (noneMatch && tracks.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the usable output path. Simple media is merged into lastFilePath, using primary as
     * the progress callback and secondary as the cancel token. Otherwise, if bit 2 of flags.to is
     * set and the StreamPair is muxable, the muxer's result is returned. Every other case throws
     * UnsupportedMediaException.
     */
    public String resolveSource(List uris, List progressList, String lastFilePath, LongPair flags)
            throws IOException, UnsupportedMediaException {
        if (isSimpleMedia(uris, progressList, flags)) {
            CommonUtils.mergeTracks(uris, progressList, lastFilePath,
					false, (ProgressCallback) primary, (CancelToken) secondary);
            return lastFilePath;
        }
        List transformedProgressList;
        // An empty progress list is replaced by uris, so StreamPair and the muxer then receive
        // uris as both inputs.
        transformedProgressList = progressList.isEmpty() ? uris : progressList;
		StreamPair resolvedFormatId = new StreamPair(
				uris, transformedProgressList);
		if ((flags.to & 4) > 0
				&& resolvedFormatId.isMuxable()) {
			boolean skipMux = false;
			// Motorola devices on Android 7.1 skip muxing ts streams
			if (Build.MANUFACTURER.equalsIgnoreCase("motorola") && Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
				// Muxing is skipped only when primaryPath is non-null and has a ts extension; that
				// case falls through to the exception.
				String x = (String) resolvedFormatId.primaryPath;
				if (x != null) {
					String ext = PathUtils.getExtension(x);
					MimeTypeTable mt = MimeTypeChecker.TABLE;
					skipMux = ext.equalsIgnoreCase("ts");
				}
			}
			if (!skipMux) {
				return new MediaHelper((ProgressCallback) primary, (CancelToken) secondary).muxToFile(uris, transformedProgressList, lastFilePath, resolvedFormatId, flags);
			}
		}
		if (uris.size() <= 0) {
			if (transformedProgressList.size() > 0) {
				String firstPath = ((TrackInfo) transformedProgressList.get(0)).path;
			}
		} else {
			String firstPath = ((TrackInfo) uris.get(0)).path;
		}
        // This is reached when the media was neither simple nor muxed.
        throw new UnsupportedMediaException(null);
    }

    /**
     * Entries are removed only once the supplier's file view is ready. Each entry's path is
     * removed from that entry's own file view tree, and the list is then emptied; otherwise the
     * entries stay queued for a later call.
     */
    public void flushPending() {
        CurrentPathSupplier fv = (CurrentPathSupplier) primary;
        if (fv.fileView.isReady()) {
            ArrayList l = (ArrayList) secondary;
            for (Object entry : l) {
                PathEntry fileToDelete = (PathEntry) entry;
                fileToDelete.fileView.tree.remove(fileToDelete.path);
            }
            l.clear();
        }
    }

    /**
     * On failure registering is always cleared. With TRIGGER_URIS disabled, the method only drains
     * the queue and logs; otherwise the trigger is re-queued and a retry is scheduled with
     * exponential backoff.
     */
    @Override
    public void onFailure(Throwable throwable) {
        TriggerHost w = (TriggerHost)secondary;
        w.checkState();
        w.registering = false;
        final AnalyticsRuntime appInstance = ((AnalyticsRuntime) w.runtime);
        boolean statsEnabled = appInstance.config.isEnabled(null, Flags.TRIGGER_URIS);
        if (!statsEnabled) {
            w.processQueue();
            w.logger().error.log(throwable, "registerTriggerAsync failed with throwable");
            return;
        }
        final TriggerUri uriAndTrigger = (TriggerUri) primary;
        // The trigger is added before the delay check, so it stays pending in both branches below.
        w.pendingTriggers().add(uriAndTrigger);
        // Back off exponentially; start over once the delay passes 64 seconds.
        if (w.retryDelaySeconds > 64) {
            w.retryDelaySeconds = 1;
            w.logger().warning.logPair(ImmutableMapBase.wrap(appInstance.appInfo().getAppId()),
                    ImmutableMapBase.wrap(throwable.toString()),"registerTriggerAsync failed. May try later. App ID, throwable");
            return;
        }
        w.logger().warning.logFormat("registerTriggerAsync failed. App ID, delay in seconds, throwable", ImmutableMapBase.wrap(appInstance.appInfo().getAppId()),
                ImmutableMapBase.wrap(String.valueOf(w.retryDelaySeconds)),
                ImmutableMapBase.wrap(throwable.toString()));
        // Delays run 1, 2, 4, up to 64 seconds. After the 64-second retry the delay doubles to
        // 128, so the next failure resets it to 1 and schedules nothing.
        int i = w.retryDelaySeconds;
        // A single RetryTask is created lazily and reused for every later schedule.
        if (w.retryTask == null) {
            w.retryTask = new RetryTask(w, appInstance, 0);
        }
        w.retryTask.schedule(i * 1000);
        w.retryDelaySeconds <<= 1;
    }

    /**
     * The LruMap is read through c while holding its monitor. On null, the digest is computed with
     * no lock held, so two threads that miss together may both compute it. The key and result are
     * then passed to f under the monitor again, on a hit as well.
     */
    public String getOrComputeDigest(CacheKey sha256Digest) {
        String digest;
        synchronized((LruMap) primary) {
            digest = (String)((LruMap) primary).c(sha256Digest);
        }
        if (digest == null) {
            digest = computeDigest(sha256Digest);
        }
        synchronized ((LruMap) primary) {
            ((LruMap) primary).f(sha256Digest, digest);
        }
        return digest;
    }

    /**
     * Borrows a DigestHolder from the pool in secondary and feeds the key into its MessageDigest.
     * The result is hex-encoded at two chars per byte, and the holder is returned in finally even
     * when hashing throws.
     */
    public String computeDigest(CacheKey sha) {
        DigestHolder sp = (DigestHolder) ((FileScanner) secondary).acquire();
        try {
            sha.updateDigest(sp.messageDigest);
            String hash = null;
            byte[] digest = sp.messageDigest.digest();
            char[] chars = HexUtil.DIGEST_CHARS;
            // DIGEST_CHARS is a shared static buffer, so it is locked while filled and copied into
            // a new String. Its length must be exactly twice the digest length, or the loop
            // overflows or stale chars end up in the result.
            synchronized(chars) {
                char[] hexChars = HexUtil.HEX_DIGITS;
                for (int j = 0; j < digest.length; j++) {
                    // For byte 0xA7, v is 167, so the high nibble picks HEX_DIGITS index 10 and
                    // the low nibble index 7.
                    int v = digest[j] & 0xFF;
                    chars[j * 2] = hexChars[v >>> 4];
                    chars[j * 2 + 1] = hexChars[v & 0x0F];
                }
                hash = new String(chars);
            }
            return hash;
        } finally {
            ((FileScanner) secondary).release(sp);
        }
    }

    /**
     * Builds the read-only copy of the HashMap in primary once and caches it in secondary. Being
     * synchronized, concurrent first calls create only one copy. Later changes to primary are not
     * reflected.
     */
    public synchronized Map getUnmodifiableMap() {
        if ((Map) secondary == null) {
            secondary = Collections.unmodifiableMap(new HashMap<String,String>((HashMap<String,String>)primary));
        }
        return (Map)secondary;
    }

    /**
     * Stores the raw insets, then applies each one enlarged by the layout's padding; for example,
     * l=10 with padding.left=4 applies 14 on the left.
     */
    public void setBounds(int l, int t, int r, int b) {
        InsetLayout ds = (InsetLayout) secondary;
        ds.insets.set(l, t, r, b);
        InsetLayout.applyInsets(ds, l + ds.padding.left, t + ds.padding.top, r + ds.padding.right, b + ds.padding
                .bottom);
    }}
