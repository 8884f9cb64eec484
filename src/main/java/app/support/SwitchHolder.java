/*
 * Bundles many unrelated roles into one class, chosen by the constructor that built the instance
 * and kept in the int kind and the Object target; most instance methods cast target to the one
 * type they need and throw ClassCastException for any other. The roles cover action-bar
 * home-button handling for an Activity or a CompatDelegate, renaming files of a file list, a
 * lazily created singleton over storage roots, settings read from manifest meta-data or a JSON
 * file, callbacks that turn detected media into download items, DASH manifest download and
 * parsing, Matroska element handlers, and a WorkManager table check and creation script. Apart
 * from the switches on kind in the action-bar and rename methods, nothing checks which role an
 * instance plays, so callers must pair each call with a matching instance. The Matroska handlers
 * share state across calls, writing into the extractor in target and into the track that the last
 * track master element created. The static helpers use no instance state.
 */
package app.support;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.google.android.gms.internal.ads.LongList;
import com.google.android.gms.internal.ads.SchemaCheckResult;
import com.google.android.material.behavior.SwipeDismissBehavior;

import app.player.PlayerUtils;

import app.mapping.DispatchAdapter;

import tasks.DownloadOptions;

import logging.Logger2;

import d2.AudioRenderer;
import d2.AudioSinkErrorEvent;
import d2.q_2;

import app.storage.LegacyStorageRoots;
import app.storage.ScopedStorageRoots;
import app.storage.StorageRoots;

import app.download.FileNames;

import dn.DownloadItemManager;
import dn.StartDashDownload;
import dn.StartPlaylistDownload;
import dn.StartStreamDownload;
import dn.SyncAdapter;

import app.download.dialog.DownloadItem;
import app.download.dialog.DownloadItemBuilder;

import app.resource.DetectedFile;
import app.resource.MediaFoundListener;

import fc.AccessibilityViewCommand;

import gf.MimeTypeChecker;
import paths.PathUtils;

import media.parse.session.ProfileAwareXmlParser;
import media.parse.session.ManifestInfo;
import media.parse.session.RequestCallback;
import media.parse.session.RequestError;
import media.parse.session.ResultException;
import media.parse.session.ResultHolder;
import media.parse.session.StorageMoveTask;

import loaders.AssetFileLoader;

import validation.InvalidNameException;

import h.CompatDelegate;
import h.ToolbarActionBar;

import h2.ChildPeriod;

import app.helpers.AppHelpers;
import app.helpers.AppThreads;

import settings.AppSettings;

import app.ui.files.FileListAdapter;
import app.ui.files.SimpleFileListAdapter;
import app.ui.files.RenameTask;
import app.ui.files.SimpleFileListAdapter;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import helpers.AppUtils;

import app.files.FileEntry;

import mc.f_2;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import n2.h1_2;
import n2.ContinueLoadingCallback;
import n2.y0_2;

import app.exec.ExecutorHolder;

import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.RequestProvider;
import app.http.SerializableRequest;

import o.q3_2;

import filesystem.FileDeleter;

import oj.StreamManifest;

import org.chromium.support_lib_boundary.ServiceWorkerClientBoundaryInterface;
import org.json.JSONObject;

import t0.g0_2;
import t0.w_2;
import t0.y1_2;

import u0.ValueSupplier;

import u1.TrackGroup;
import u1.n0;

import v2.CryptoData;

import v6.b_2;

import app.media4.MediaUtils;

import ya.StreamHelpers;

import playlist.ListingOptions;
import zf.PlaylistInfo;

/**
 * Implements many callback interfaces at once, but a given instance only serves those whose cast
 * of target matches what its constructor stored; for example an instance built with a Bundle
 * answers b, e and o, while calling rename on it throws ClassCastException.
 */
public class SwitchHolder implements ServiceWorkerClientBoundaryInterface, b_2, MediaFoundListener, ValueSupplier, AccessibilityViewCommand, w_2, h.DrawerToggleDelegate, q3_2, ContinueLoadingCallback, h9.SessionSettingsProvider {
	/**
	 * Fixed at construction. The switches below test 20 (action-bar methods) and 26 (rename), and
	 * the int constructor tests 14; the Application, Context and crashlytics-marker constructors
	 * set 0, 16 and 15, values no method shown here switches on.
	 */
	public final int kind;
	/**
	 * The one collaborator of this instance; its runtime type depends on the constructor and kind:
	 * StorageRoots for the singleton, a meta-data Bundle for kind 16, a File for kind 15, an
	 * ArrayDeque pool for kind 14, otherwise whatever the (Object, int) constructor was given. It
	 * is public and not final, so callers can replace it.
	 */
	public Object target;

	/**
	 * Nothing is cached between calls: the bar is looked up again each time, so a bar that appears
	 * later is picked up by the next call.
	 */
	@Override
	public void p(Drawable upIndicator, int resid) {
		// Kind 20 works on the platform ActionBar of an Activity; every other kind uses field J of
		// CompatDelegate after calling D. A missing bar makes this a no-op.
		switch(kind) {
		case 20 -> {
			// With kind 20, target must be an Activity; getActionBar may return null, for example
			// under a theme without an action bar.
			var act = (Activity) target;
			var bar = act.getActionBar();
			if(bar != null) {
				h.ActionBarHomeIndicator.b(bar, upIndicator);
				h.ActionBarHomeIndicator.a(bar, resid);
			}
		}
		default -> {
			var base = (CompatDelegate) target;
			// D runs before J is read here and in n and g, so new code that reads J should keep
			// that order; h and q do not read J and do not call D.
			base.D();
			var bar = base.J;
			if(bar != null) {
				bar.setHomeAsUpIndicator(upIndicator);
				bar.setHomeActionContentDescription(resid);
			}
		}
		}
	}

	/**
	 * Changes only the content description of the home button and leaves its drawable as it is;
	 * bar lookup and null handling match p.
	 */
	@Override
	public void n(int resid) {
		switch(kind) {
		case 20 -> {
			var act = (Activity) target;
			var bar = act.getActionBar();
			if(bar != null)
				h.ActionBarHomeIndicator.a(bar, resid);
		}
		default -> {
			var base = (CompatDelegate) target;
			base.D();
			var bar = base.J;
			if(bar != null)
				bar.setHomeActionContentDescription(resid);
		}
		}
	}

	/**
	 * Returns the theme's home-as-up drawable, read fresh from styled attributes on every call;
	 * the result is null when the theme defines none.
	 */
	@Override
	public Drawable h() {
		switch(kind) {
		case 20 -> {
			// q() supplies the bar's themed context when a bar exists, so the drawable follows the
			// action bar's theme rather than the plain Activity theme.
			var ctx = q();
			// A null AttributeSet with android.R.attr.actionBarStyle as the default style
			// attribute reads the value the theme gives to action bars.
			var a = ctx.obtainStyledAttributes(null, new int[] { android.R.attr.homeAsUpIndicator }, android.R.attr.actionBarStyle, 0);
			var upIndicator = a.getDrawable(0);
			// Recycling comes after getDrawable because a TypedArray must not be read once
			// recycled; without it the pooled array would never be handed back.
			a.recycle();
			return upIndicator;
		}
		default -> {
			var base = (CompatDelegate) target;
			// This path reads the app's own R.attr.homeAsUpIndicator through the context from z(),
			// then follows the same read-slot-0-then-f0 order as the kind 20 path.
			var themeTypedArray = if_.b_2.c0(base.z(), null, new int[]{ R.attr.homeAsUpIndicator });
			var upIndicator = themeTypedArray.P(0);
			themeTypedArray.f0();
			return upIndicator;
		}
		}
	}

	/**
	 * Context used by h for kind 20; when the Activity has no action bar, the Activity itself is
	 * returned so callers never get null from this path.
	 */
	@Override
	public Context q() {
		switch(kind) {
		case 20 -> {
			var act = (Activity) target;
			var bar = act.getActionBar();
			return bar != null ? bar.getThemedContext() : act;
		}
		default -> {
			var base = (CompatDelegate) target;
			return base.z();
		}
		}
	}

	/**
	 * True only when a bar exists and its display options have DISPLAY_HOME_AS_UP (0x4) set.
	 * Example: options 0x0C give 0x0C & 0x4 = 0x4, so true; options 0x08 give 0, so false, as does
	 * a missing bar.
	 */
	@Override
	public boolean g() {
		switch(kind) {
		case 20 -> {
			var act = (Activity) target;
			var bar = act.getActionBar();
			return(bar != null && (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		}
		default -> {
			var base = (CompatDelegate) target;
			base.D();
			var bar = base.J;
			return(bar != null && (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		}
		}
	}

	/**
	 * Renames entry's file to name inside the adapter's current directory. Failures throw
	 * InvalidNameException carrying a localized message from the adapter's activity (empty name,
	 * unchanged name, name taken) or IOException when the platform rename fails. Kind 26 expects a
	 * SimpleFileListAdapter as target; other kinds accept a FileListAdapter but still cast it to
	 * SimpleFileListAdapter for its fields.
	 */
	public void rename(String name, FileEntry entry)
		throws InvalidNameException, IOException
	{
		switch(kind) {
		case 26 -> {
			File videoFile = entry.file;
			final String videoFilePath = videoFile.getParent();
			// With a passcode set, a file whose folder has a relative path under the download
			// directory gets the prefix: "clip.mp4" becomes ".plc_clip.mp4", while ".plc_clip.mp4"
			// is left as is. The prefix is added before the checks below, so an empty name here
			// becomes ".plc_" and passes the empty-name check.
			if(MediaUtils.hasPasscode()) {
				final var videoDirFile = new File(videoFilePath);
				final var rootDirFile = new File(AppSettings.getDownloadDirectory());
				final var relativePath = PathUtils.getRelativePath(videoDirFile, rootDirFile);
				if(relativePath != null && !name.startsWith(".plc_")) {
					name = ".plc_" + name;
				}
			}
			// The destination is built from the adapter's currentPath, not from the file's own
			// parent, so the renamed file ends up in the directory the list shows.
			var dstFile = resolveFileInRoot(name);

			var oldName = videoFile.getName();

			var fileListAdapter = (SimpleFileListAdapter) target;

			// Checks run in this order and the first failure wins; only the existence check
			// touches the file system.
			if(name.length() == 0)
				throw new InvalidNameException(fileListAdapter.activity.getString(R.string.renameNoNameError));

			if(name.equals(oldName))
				throw new InvalidNameException(fileListAdapter.activity.getString(R.string.renameSameNameError));

			// File.exists is true for folders too, so a directory already called name also blocks
			// the rename.
			if(resolveFileInRoot(name).exists()) {
				throw new InvalidNameException(fileListAdapter.activity.getString(R.string.renameAlreadyExistsError));
			}

			var separator = PathUtils.separator;

			// File.renameTo reports failure by returning false rather than throwing; since the
			// cache move, manager update and refresh come after it, a failed rename leaves all of
			// them untouched.
			if(!videoFile.renameTo(dstFile))
				throw new IOException("Can't rename, unknown file error");

			// Only after a successful rename are the cached entries for the old file moved to the
			// new one and the app's download manager told about the move, so both follow the
			// file's current path.
			PlayerUtils.moveCachedFiles(fileListAdapter.glideManager, videoFile, dstFile);
			MyApplication myApp = MyApplication.getInstance();
			myApp.getDownloadManager().onFileMoved(videoFile, dstFile);

			// The selection is cleared before refresh so no selected entry refers to the old name;
			// the default branch below does not clear it.
			fileListAdapter.selectedFiles.clear();
			fileListAdapter.refresh();
		}
		default -> {
			File videoFile = entry.file;
			final String videoFilePath = videoFile.getParent();
			if(MediaUtils.hasPasscode()) {
				final var videoDirFile = new File(videoFilePath);
				final var rootDirFile = new File(AppSettings.getDownloadDirectory());
				final var relativePath = PathUtils.getRelativePath(videoDirFile, rootDirFile);
				if(relativePath != null && !name.startsWith(".plc_")) {
					name = ".plc_" + name;
				}
			}
			var dstFile = resolveFile(name);

			var oldName = videoFile.getName();

			var fileListAdapter = (FileListAdapter) target;

			if(name.length() == 0)
				throw new InvalidNameException(((SimpleFileListAdapter) fileListAdapter).activity.getString(R.string.renameNoNameError));

			if(name.equals(oldName))
				throw new InvalidNameException(((SimpleFileListAdapter) fileListAdapter).activity.getString(R.string.renameSameNameError));

			if(resolveFile(name).exists()) {
				throw new InvalidNameException(((SimpleFileListAdapter) fileListAdapter).activity.getString(R.string.renameAlreadyExistsError));
			}

		    // On API 30 (Build.VERSION_CODES.R) and later, scoped items are renamed by a
		    // RenameTask on the file-access pool; this method returns right after queueing it,
		    // with no cache move, manager update or refresh done here on that path.
		    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && entry.isScopedItem()) {
		    	var controller = (SimpleFileListAdapter) fileListAdapter;
		    	var task = new RenameTask(controller, controller.activity, entry, dstFile);
		    	task.executeOnExecutor(ExecutorHolder.fileAccessPool);
		    } else {
				var separator = PathUtils.separator;

				if(!videoFile.renameTo(dstFile))
					throw new IOException("Can't rename, unknown file error");

				// Unlike kind 26, the download manager is told before the cache is moved; both
				// happen only after renameTo succeeded.
				MyApplication myApp = MyApplication.getInstance();
				myApp.getDownloadManager().onFileMoved(videoFile, dstFile);
				PlayerUtils.moveCachedFiles(((SimpleFileListAdapter) fileListAdapter).glideManager, videoFile, dstFile);

				((SimpleFileListAdapter) fileListAdapter).refresh();
		    }
		}
		}
	}

	/**
	 * Maps a name to a File relative to the adapter's currentPath: "." gives currentPath itself,
	 * ".." gives its parent from PathUtils.getParentPath, anything else a child. Example:
	 * currentPath /sdcard/Movies with "a.mp4" gives /sdcard/Movies/a.mp4. target must be a
	 * SimpleFileListAdapter whatever kind is.
	 */
	public File resolveFileInRoot(String src) {
		if(src.equals(".")) {
			return new File(((SimpleFileListAdapter) target).currentPath);
		}
		if(src.equals("..")) {
			return new File(PathUtils.getParentPath(((SimpleFileListAdapter) target).currentPath));
		}
		return new File(((SimpleFileListAdapter) target).currentPath, src);
	}

	/**
	 * Resolves names exactly as resolveFileInRoot does; the default rename branch uses this one
	 * and kind 26 the other.
	 */
	public File resolveFile(String src) {
		if(src.equals(".")) {
			return new File(((SimpleFileListAdapter) target).currentPath);
		}
		if(src.equals("..")) {
			return new File(PathUtils.getParentPath(((SimpleFileListAdapter) target).currentPath));
		}
		return new File(((SimpleFileListAdapter) target).currentPath, src);
	}

	/**
	 * Creates the shared instance on first use under the class lock, so concurrent first callers
	 * get the same object. It is built from AppHelpers.application, which must already be set, and
	 * therefore has kind 0 and a StorageRoots target.
	 */
	public static SwitchHolder getInstance() {
		synchronized(SwitchHolder.class) {
			if(instance == null) {
				instance = new SwitchHolder(AppHelpers.application);
			}
			return instance;
		}
	}

	/**
	 * Public and writable, so code outside getInstance can replace or clear it; getInstance only
	 * builds a new one when it finds null.
	 */
	public static SwitchHolder instance;

	/**
	 * Picks the storage-roots strategy for the running API level and stores it in target; the
	 * FileDeleter built first, holding the application context and a package-based path, is handed
	 * to whichever StorageRoots is chosen.
	 */
	public SwitchHolder(Application application) {
		kind = 0;
		var handler = AppThreads.mainHandler;
		var tmp2 = new FileDeleter(3);
		tmp2.context = application.getApplicationContext();
		tmp2.basePath = PathUtils.separator + application.getPackageName() + PathUtils.separator;

		StorageRoots roots;
		var ver = Build.VERSION.SDK_INT;
		// Three ranges: API 30 and up uses LegacyStorageRoots with 1, API 23 to 29 uses
		// ScopedStorageRoots with an asset loader, below 23 uses LegacyStorageRoots with 0.
		// Example: API 29 fails the first test and passes the second, so it gets
		// ScopedStorageRoots.
		if(ver >= 30) {
			roots = new LegacyStorageRoots(tmp2, 1);
		} else if(ver >= 23) {
			var tmp = new ScopedStorageRoots(tmp2);
			var loader = new AssetFileLoader(0);
			loader.context = application.getApplicationContext();
			tmp.assetLoader = loader;
			roots = tmp;
		} else {
			roots = new LegacyStorageRoots(tmp2, 0);
		}
		target = roots;
	}

	/**
	 * True as soon as path falls under any entry of fixedRoots according to FileDeleter.isSubPath;
	 * an empty list gives false. The list is cast unchecked to List<String>, so a non-String entry
	 * fails only when the loop reaches it.
	 */
	public boolean matchesAnyExclusion(String path) {
		var roots = (StorageRoots) target;
		for(var exclusion: (List<String>) roots.fixedRoots) {
			if(FileDeleter.isSubPath(path, exclusion)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Names a storage location for display. Exact matches are tried against externalPaths first,
	 * then appPaths, so a path in both lists is named as public; the 1-based position goes into
	 * the string, e.g. index 0 of externalPaths gives storageNamePublic with 1. Anything else
	 * falls back to findLongestRoot over searchRoots.
	 */
	public String resolveStorageName(String path) {
		var roots = (StorageRoots) target;
		int ind;
		if((ind = roots.externalPaths.indexOf(path)) != -1) {
			return AppUtils.getFormattedString(R.string.storageNamePublic, ind+1);
		}

		if((ind = roots.appPaths.indexOf(path)) != -1) {
			return AppUtils.getFormattedString(R.string.storageNamePrivate, ind+1);
		}

		return roots.findLongestRoot(path, roots.searchRoots);
	}

	/**
	 * Reads the manifest meta-data Bundle stored by the Context constructor. An absent key returns
	 * null instead of false, so callers can tell unset apart from disabled.
	 */
	@Override
	public Boolean b() {
		BaseBundle bundle = (Bundle) this.target;
		return !bundle.containsKey("firebase_sessions_enabled") ? null : Boolean.valueOf(bundle.getBoolean("firebase_sessions_enabled"));
	}

	/**
	 * Same pattern as b: null when the key is missing, otherwise the stored double.
	 */
	@Override
	public Double e() {
		BaseBundle bundle = (Bundle) this.target;
		return !bundle.containsKey("firebase_sessions_sampling_rate") ? null : Double.valueOf(bundle.getDouble("firebase_sessions_sampling_rate"));
	}

	@Override
	public Object a(f_2 continuation) {
		return kc.Unit.a;
	}

	/**
	 * Null when the key is absent; otherwise the integer is combined with SECONDS through c_2.R
	 * and wrapped in cd.Duration. The key is read with getInt, so a value stored under another
	 * type reads as 0.
	 */
	@Override
	public cd.Duration o() {
		BaseBundle bundle = (Bundle)this.target;
		cd.Duration timeout = null;
		if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
			cd.DurationUnit unit = cd.DurationUnit.SECONDS;
			timeout = new cd.Duration(com.bumptech.glide.c_2.R(bundle.getInt("firebase_sessions_sessions_restart_timeout"), unit));
		}
		return timeout;
	}

	/**
	 * target must wrap a Context; a null package name fails here with the given message instead of
	 * reaching callers.
	 */
	@Override
	public Object get() {
		String packageName = ((Context)((jc.a_2)this.target).get()).getPackageName();
		Objects.requireNonNull(packageName, "Cannot return null from a non-@Nullable @Provides method");
		return packageName;
	}

	/**
	 * Logs the error, then hands it to the renderer's event dispatcher. When dispatcher.b is null
	 * the event is dropped; otherwise it is posted there instead of being run inline in this call.
	 */
	public void onAudioSinkError(final Exception exc) {
		x1.b_2.q("Audio sink error", exc);
		q_2 dispatcher = ((AudioRenderer) target).b1;
		var handler = dispatcher.b;
		if(handler != null) {
			handler.post(new AudioSinkErrorEvent(dispatcher, exc, 1));
		}
	}

	/**
	 * Forwards the click as a menu selection with feature id 0 to the toolbar action bar's b and
	 * returns whatever that reports as handled.
	 */
	@Override
	public boolean onMenuItemClick (MenuItem menuItem) {
		return((ToolbarActionBar) this.target).b.onMenuItemSelected(0, menuItem);
	}

	/**
	 * Reads the JSON file held in target, as set by the crashlytics-marker constructor. Returns
	 * null when the file is missing, unreadable or not valid JSON, since any Exception is caught
	 * and not rethrown. The stream, possibly still null, always reaches StreamHelpers.c in
	 * finally.
	 */
	public JSONObject readJsonSettings() {
		Log.isLoggable("FirebaseCrashlytics", 3);
		JSONObject settingsJson = null;
		FileInputStream fileInputStream = null;
		try {
			File file = (File)this.target;
			if (file.exists()) {
				fileInputStream = new FileInputStream(file);
				String contents = StreamHelpers.i(fileInputStream);
				settingsJson = new JSONObject(contents);
			} else {
				Log.isLoggable("FirebaseCrashlytics", 2);
			}
		} catch (Exception exception) {}
		finally {
			StreamHelpers.c(fileInputStream);
		}
		return settingsJson;
	}

	/**
	 * Loads this app's own meta-data with GET_META_DATA so metaData is filled in. A missing
	 * meta-data block becomes Bundle.EMPTY, so b, e and o return null instead of failing on a null
	 * bundle.
	 */
	public SwitchHolder(Context context) {
		kind = 16;
		try {
			var app_info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			var bundle = app_info.metaData;
			target = (bundle != null) ? bundle : Bundle.EMPTY;
		} catch(Throwable t) {
			// rethrow2 throws t itself, checked or not, without wrapping; the outer throw never
			// runs and only tells the compiler this path ends.
			throw rethrow2(t);
		}
	}

	/**
	 * Kind 14 gets an empty ArrayDeque, the pool that recycle fills; any other kind gets the
	 * system configuration's orientation as a boxed Integer, read once here and not updated later.
	 */
	public SwitchHolder(int kind) {
		this.kind = kind;
		switch(kind) {
		case 14 -> {
			final char[] hexChars = n6.HexDigits.a;
			target = new ArrayDeque<>(0);
		}
		default -> target = Resources.getSystem().getConfiguration().orientation;
		}
	}

	/**
	 * Leaves target null; the boolean only tells this overload apart from SwitchHolder(int), so no
	 * constructor switch runs.
	 */
	public SwitchHolder(int kind, boolean marker) {
		this.kind = kind;
	}

	/**
	 * General form: the caller supplies both the collaborator and the kind that methods switching
	 * on kind will see.
	 */
	public SwitchHolder(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Returns a key to the pool of a kind 14 instance. b and c are cleared first so the pooled key
	 * no longer refers to what it last carried; the method is synchronized because ArrayDeque
	 * itself is not thread-safe. ArrayDeque grows as needed, so offer always adds, and a null key
	 * fails at key.b.
	 */
	public synchronized void recycle(q5.PooledKey key) {
		key.b = null;
		key.c = null;
		((ArrayDeque) target).offer(key);
	}

    /**
     * Routes a finished request's result on one of three paths: an error in the result goes to
     * onRequestStarted with that error; no error but a null response goes to onRequestStarted with
     * a new RequestError(1, -1); only a result with a response reaches onRequestFinished, together
     * with aListingParam.
     */
    public static void deliverResult(final ResultHolder aListingResult, final RequestCallback aRequestCallback, final Object aListingParam)
    {
    	boolean success = (aListingResult.error == null);
    	SerializableRequest request = aListingResult.request;
    	if(success) {
    		success = (aListingResult.response != null);
    		if(success) {
    			aRequestCallback.onRequestFinished(request, aListingResult, aListingParam);
    		} else {
    			RequestError listingResultError = new RequestError(1, -1);

    			aRequestCallback.onRequestStarted(request, listingResultError);
    		}
    	} else {
    		aRequestCallback.onRequestStarted(request, aListingResult.error);
    	}
    }

    /**
     * Runs the request on aExecutor through a StorageMoveTask. target must be a RequestProvider;
     * the request, listener and payload are stored on the task before executeOnExecutor, which may
     * start it right away.
     */
    public void executeAsync(SerializableRequest aRequest, RequestCallback aListener, Object aAuxiliary, ThreadPoolExecutor aExecutor)
    {
    	StorageMoveTask asyncTask = new StorageMoveTask(0);
    	asyncTask.contextRef = (RequestProvider) target;
    	asyncTask.progressViewRef = aRequest;
    	asyncTask.callbackRef = aListener;
    	asyncTask.payload = aAuxiliary;

    	asyncTask.executeOnExecutor(aExecutor);
    }

    /**
     * Fetches the request and parses the body as a DASH manifest without letting an Exception
     * escape: success gives the manifest plus ManifestInfo, a ResultException gives its own error,
     * and any other Exception, including one thrown while closing the stream, gives
     * RequestError(1, -1).
     */
    public static ResultHolder loadParsedResponse(RequestProvider aRequestManager,
    		SerializableRequest target) {
        try (InputStream responseStream = openHttpStream(aRequestManager, target))
		{
        	String url = target.url;
        	Uri uriBase = Uri.parse(url);
		    ProfileAwareXmlParser parser = new ProfileAwareXmlParser();
		    ManifestInfo profileInfo = new ManifestInfo();
		    // The ManifestInfo is attached before parse so the parser can fill it while reading;
		    // it is returned next to the manifest.
		    parser.profileInfo = profileInfo;
		    androidx.media3.exoplayer.dash.manifest.DashManifest result = parser.parse(uriBase, responseStream);

		    return new ResultHolder(target, result, profileInfo, null);
		}
		catch (ResultException e) {
			Logger2.log(e);
			return new ResultHolder(target, null, null, e.result);
		}
		catch (Exception e) {
			Logger2.log(e);

			RequestError errorResult = new RequestError(1, -1);

			return new ResultHolder(target, null, null, errorResult);
		}
    }

	/**
	 * Opens the response body for target with a fresh request from requestManager. Only status 200
	 * is accepted; any other code, 206 or 304 included, throws ResultException with
	 * RequestError(3, code), and an IOException becomes RequestError(2, -1). ResultException is
	 * thrown with no throws clause, so it is unchecked and the IOException catch does not
	 * intercept it.
	 */
	public static InputStream openHttpStream(RequestProvider requestManager, SerializableRequest target)
	{
		try {
			HttpRequest httpRequest = requestManager.getRequest();
			httpRequest.applyResponse(target);

			// Setup the http connection
			ConnectionResult httpConnection = httpRequest.execute();

			if(httpConnection.getStatusCode() != HttpURLConnection.HTTP_OK)
			{
				int code = httpConnection.getStatusCode();
				RequestError listingResultError = new RequestError(3, code);
				throw new ResultException(listingResultError);
			}

			// The caller owns the returned stream and must close it; loadParsedResponse does so
			// with try-with-resources.
			InputStream inputStream = httpConnection.openInputStream();

			return inputStream;
		} catch (IOException e) {
			RequestError listingResultError = new RequestError(2, -1);
			throw new ResultException(listingResultError);
		}
	}

	/**
	 * Turns a detected master playlist into a download item: username is stored as source,
	 * password as audioOnly, proxy as autoMerge, totalSize as options, and proxyReq decides how
	 * the download starts.
	 */
	@Override
	public void onMasterPlaylistFound(SerializableRequest url,
	        ListingOptions username,
	        boolean password,
	        boolean proxy,
	        SerializableRequest  proxyReq,
	        String authName,
	        String authPass,
	        DownloadOptions totalSize)
	{
		// target must be the DownloadItemManager; items are looked up by the request url.
		DownloadItemManager itemManager = (DownloadItemManager) target;
		DownloadItem item = itemManager.findItem(url);

		// If this download already exists, move onto the next one
		if(item != null)
			return;

		DownloadItemBuilder builder = new DownloadItemBuilder();

		// Prepare a default name
		builder.name = DownloadItemManager.buildName(authName, authPass, MediaUtils.isVideoPlaylist(url, username, password));

		// authPass is used twice: as input to the default name above and as the stored page title.
		builder.pageTitle = authPass;

		builder.request = url;

		builder.source = username;

		builder.audioOnly = password;

		builder.autoMerge = proxy;

		builder.options = totalSize;

		item = builder.build();
		// When addItem refuses the item, the method stops before any download starts and the built
		// item is dropped.
		if(!itemManager.addItem(item))
			return;

		// If required start downloading the item as soon as it's created
		if(proxyReq == null) {
			// Without proxyReq a StartPlaylistDownload task is queued through submit; with one,
			// the item is started directly with that request.
			itemManager.submit(new StartPlaylistDownload(itemManager, item));
		} else {
			itemManager.startDownload(item, proxyReq);
		}
	}

	/**
	 * Same flow as onMasterPlaylistFound for a DASH manifest: page becomes source, username
	 * becomes audioOnly and also feeds isVideoManifest, password becomes autoMerge, and proxy
	 * chooses between queuing StartDashDownload and a direct start.
	 */
	@Override
	public void onDashManifestFound(SerializableRequest url,
	        androidx.media3.exoplayer.dash.manifest.DashManifest page,
	        boolean username,
	        boolean password,
	        SerializableRequest  proxy,
	        String authName,
	        String authPass,
	        DownloadOptions totalSize)
	{
		DownloadItemManager itemManager = (DownloadItemManager) target;
		DownloadItem item = itemManager.findItem(url);

		// If this download already exists, move onto the next one
		if(item != null)
			return;

		DownloadItemBuilder builder = new DownloadItemBuilder();

		// Prepare a default name
		builder.name = DownloadItemManager.buildName(authName, authPass, MediaUtils.isVideoManifest(url, page, username));

		builder.pageTitle = authPass;

		builder.request = url;

		builder.source = page;

		builder.audioOnly = username;

		builder.autoMerge = password;

		builder.options = totalSize;

		item = builder.build();
		if(!itemManager.addItem(item))
			return;

		// If required start downloading the item as soon as it's created
		if(proxy == null) {
			itemManager.submit(new StartDashDownload(itemManager, item));
		} else {
			itemManager.startDownload(item, proxy);
		}
	}

	/**
	 * Stream variant: the name is always built as video, audioOnly and autoMerge keep the
	 * builder's defaults, and username carries the DownloadOptions.
	 */
	@Override
	public void onStreamFound(SerializableRequest url,
	        StreamManifest page,
	        SerializableRequest  proxy,
	        String authName,
	        String authPass,
	        DownloadOptions username)
	{
		DownloadItemManager itemManager = (DownloadItemManager) target;
		DownloadItem item = itemManager.findItem(url);

		// If this download already exists, move onto the next one
		if(item != null)
			return;

		DownloadItemBuilder builder = new DownloadItemBuilder();

		// Prepare a default name
		builder.name = DownloadItemManager.buildName(authName, authPass, true);

		builder.pageTitle = authPass;

		builder.request = url;

		builder.source = page;

		builder.options = username;

		item = builder.build();
		if(!itemManager.addItem(item))
			return;

		// If required start downloading the item as soon as it's created
		if(proxy == null) {
			itemManager.submit(new StartStreamDownload(itemManager, item));
		} else {
			itemManager.startDownload(item, proxy);
		}
	}

	/**
	 * Media playlist variant; playerUrl both sets audioOnly and is the second argument of
	 * isVideoMediaPlaylist, which is not given the playlist itself.
	 */
	@Override
	public void onMediaPlaylistFound(SerializableRequest url,
	        PlaylistInfo playlist,
	        boolean playerUrl,
	        boolean containerFormat,
	        SerializableRequest proxy,
	        String authName,
	        String authPass,
	        DownloadOptions remoteFile)	{
		DownloadItemManager itemManager = (DownloadItemManager) target;
		DownloadItem item = itemManager.findItem(url);

		// If this download already exists, move onto the next one
		if(item != null)
			return;

		DownloadItemBuilder builder = new DownloadItemBuilder();

		// Prepare a default name; an undetermined result counts as video
		Boolean isVideo = MediaUtils.isVideoMediaPlaylist(url, playerUrl);
		builder.name = DownloadItemManager.buildName(authName, authPass, isVideo != null ? isVideo.booleanValue() : true);

		builder.pageTitle = authPass;

		builder.request = url;

		builder.source = playlist;

		builder.audioOnly = playerUrl;

		builder.autoMerge = containerFormat;

		builder.options = remoteFile;

		item = builder.build();
		if(!itemManager.addItem(item))
			return;

		// If required start downloading the item as soon as it's created
		if(proxy == null) {
			// Media playlists use the same StartPlaylistDownload task as master playlists.
			itemManager.submit(new StartPlaylistDownload(itemManager, item));
		} else {
			itemManager.startDownload(item, proxy);
		}
	}

	/**
	 * Passes the changed set to the manager's dispatch wrapped in a DispatchAdapter with 23;
	 * onStateChanged uses the same wrapper with 24.
	 */
	@Override
	public void onItemsChanged(final Set aCampaignIds) {
		DownloadItemManager manager = (DownloadItemManager) target;
		manager.dispatch(new DispatchAdapter(aCampaignIds, 23));
	}

	/**
	 * Adds a detected file as a download item, naming it and deciding whether to start it. Unlike
	 * the playlist callbacks, the duplicate test here is contains on item.request, and the url
	 * argument is used only to start the download.
	 */
	@Override
	public void onFileFound(DetectedFile item, SerializableRequest url, String title, DownloadOptions totalSize) {
		SerializableRequest originUrl = item.request;

		// If the download already exists, do nothing
		DownloadItemManager itemManager = (DownloadItemManager) target;
		boolean isExisting = itemManager.contains(originUrl);
		if(isExisting)
			return;

		DownloadItemBuilder builder = new DownloadItemBuilder();

		boolean hasUserTitle = com.bumptech.glide.c_2.E(title);
		SerializableRequest request = item.request;
		String name;
		// Without a usable title, derive the name from the url and the mime type
		if(!hasUserTitle || (name = FileNames.removeMarkers(title)).length() <= 0) {
			name = FileNames.toSafeFileName(request.url);
			// The mime-derived extension is used only when the url name's extension is unknown and
			// the mime type passes c_2.E; when getExtensionForMime finds none, the url-based name
			// stays as is.
			if(!MimeTypeChecker.isKnownExtension(PathUtils.getExtension(name))) {
				String mime = item.mimeType;
				String ext;
				if(com.bumptech.glide.c_2.E(mime)) {
					ext = PlayerUtils.getExtensionForMime(mime);
				} else {
					ext = null;
				}
				if(ext != null) {
					String prefix = PathUtils.removeExtension(name);
					name = PathUtils.withExtension(prefix, ext);
				}
			}
		}
		builder.name = name;

		builder.request = request;

		// contentInfo takes the detected content length.
		builder.contentInfo = item.contentLength;

		builder.options = totalSize;

		DownloadItem downloadItem = builder.build();
		// The item is added before the mime check, so a non-video file is still listed but not
		// started.
		if(!itemManager.addItem(downloadItem))
			return;

		// Only try downloading files that are actually video files
		String mime = item.mimeType;
		// When c_2.E rejects the mime type, the video check is skipped and the file is started
		// anyway.
		if(com.bumptech.glide.c_2.E(mime)) {
			if(!PlayerUtils.isVideoMimeType(mime))
				return;
		}

		// If required start downloading the item as soon as it's created
		if(url == null) {
			SyncAdapter task = new SyncAdapter(itemManager, downloadItem);
			itemManager.submit(task);
			return;
		}
		itemManager.startDownload(downloadItem, url);
	}

	/**
	 * Same dispatch path as onItemsChanged, tagged 24.
	 */
	@Override
	public void onStateChanged(d4.s0_2 proxy) {
		DownloadItemManager manager = (DownloadItemManager) target;
		manager.dispatch(new DispatchAdapter(proxy, 24));
	}

	/**
	 * Updates an item after its request or name changed; unknown old urls are ignored, and both
	 * contains and findItem must succeed. A non-null new request restarts the item with it; a name
	 * accepted by c_2.E that differs from the current one is stored and the item store saved,
	 * while an identical name causes no save.
	 */
	@Override
	public void onRequestUpdated(SerializableRequest aOldUrl, SerializableRequest aNewUrl, String aName) {
		DownloadItemManager itemManager = (DownloadItemManager) target;
		boolean isExisting = itemManager.contains(aOldUrl);
		if(!isExisting)
			return;

		DownloadItem item = itemManager.findItem(aOldUrl);
		if(item == null)
			return;

		boolean isRequestChanged = aNewUrl != null;
		if(isRequestChanged) {
			itemManager.startDownload(item, aNewUrl);
		}

		boolean isNameChanged = com.bumptech.glide.c_2.E(aName);
		if(isNameChanged) {
			if(!aName.equals(item.name)) {
				item.name = aName;
				itemManager.itemStore.save();
			}
		}
	}

	/**
	 * Accessibility dismiss action for a swipe-dismissable view: when the behavior allows it, the
	 * signed view width goes to t0.x0_2.i, the alpha is set to 0 and the dismiss listener is told;
	 * true means the action was handled, false leaves the view alone.
	 */
	@Override
	public boolean c(View view) {
		var behavior = (SwipeDismissBehavior) target;
		if(behavior.canSwipeDismissView(view)) {
			WeakHashMap viewProperties = t0.x0_2.a;
			boolean isRtl = g0_2.d(view) == 1;
			int direction = com.google.android.material.behavior.SwipeDirection.of(behavior);
			// The sign comes from direction and layout direction (isRtl when g0_2.d returns 1):
			// direction 0 in RTL or direction 1 in LTR gives -width, any other pair +width.
			// Example: a 300-pixel view with direction 0 gives +300 in LTR and -300 in RTL.
			t0.x0_2.i(view, direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth() : view.getWidth());
			view.setAlpha(0.0F);
			SwipeDismissBehavior.OnDismissListener listener = behavior.getListener();
			if(listener != null) {
				listener.onDismiss(view);
			}
			return true;
		}
		return false;
	}

	/**
	 * Keeps at most one callback from this method in dialog.z.T: the previous one stored in G is
	 * removed, and a new one built from dialog.C and the latest insets replaces it. The insets are
	 * returned unchanged, so they are not consumed here.
	 */
	@Override
	public y1_2 j(View view, y1_2 insets) {
		var dialog = (g9.SheetDialog) target;
		g9.b_2 previousCallback = dialog.G;
		if(previousCallback != null) {
			dialog.z.T.remove(previousCallback);
		}
		g9.EdgeToEdgeCallback callback = new g9.EdgeToEdgeCallback(dialog.C, insets);
		dialog.G = callback;
		ArrayList callbacks = dialog.z.T;
		// contains compares with equals, so a callback equal to one already present is not added
		// twice.
		if(!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
		return insets;
	}

	@Override
	public void l(y0_2 loader) {
		h2.MergingPeriod period = (h2.MergingPeriod) target;
		period.N.l(period);
	}

	/**
	 * Counts prepared children down through period.O; only a call that brings it to zero or below
	 * merges. The merged groups are built in two passes, summing counts and then copying in child
	 * order, before P is set and N.f is called. Example: children with 2 and 3 groups give an
	 * array of 5, slots 0 to 1 from the first and 2 to 4 from the second.
	 */
	public void onPrepared() {
		h2.MergingPeriod period = (h2.MergingPeriod) target;
		if(--period.O > 0) {
			return;
		}
		int totalGroups = 0;
		for(ChildPeriod wrapper : period.Q) {
			// f() is called before every read of d0, in both passes; keep that order when reading
			// d0 elsewhere.
			wrapper.f();
			totalGroups += wrapper.d0.v;
		}
		TrackGroup[] groups = new TrackGroup[totalGroups];
		int groupIndex = 0;
		for(ChildPeriod wrapper : period.Q) {
			wrapper.f();
			int count = wrapper.d0.v;
			for(int index = 0; index < count; index++) {
				wrapper.f();
				groups[groupIndex] = wrapper.d0.b(index);
				groupIndex++;
			}
		}
		period.P = new h1_2(groups);
		period.N.f(period);
	}

	// Matroska element handling

	public void integerElement(int id, long value) throws n0 {
		// Handles integer Matroska elements for the extractor in target. Header checks reject
		// unsupported values with n0 naming the element; most other ids store the value on
		// extractor.w after f(id) or on the extractor itself; unknown ids are ignored.
		m3.MatroskaExtractorState extractor = (m3.MatroskaExtractorState) target;
		switch(id) {
		case 20529:
			if(value != 0L) {
				throw n0.a(null, "ContentEncodingOrder " + value + " not supported");
			}
			break;
		case 20530:
			if(value != 1L) {
				throw n0.a(null, "ContentEncodingScope " + value + " not supported");
			}
			break;
		case 131:
			extractor.f(id);
			// The (int) casts here keep only the low 32 bits, so a value above Integer.MAX_VALUE
			// wraps around.
			extractor.w.d = (int) value;
			break;
		case 136:
			extractor.f(id);
			extractor.w.W = value == 1L;
			break;
		case 155:
			// K, D and the 179 entries pass through m(value) before being stored; the raw value is
			// not kept.
			extractor.K = extractor.m(value);
			break;
		case 159:
			extractor.f(id);
			extractor.w.P = (int) value;
			break;
		case 176:
			extractor.f(id);
			extractor.w.m = (int) value;
			break;
		case 179:
			extractor.d(id);
			extractor.E.a(extractor.m(value));
			break;
		case 186:
			extractor.f(id);
			extractor.w.n = (int) value;
			break;
		case 215:
			extractor.f(id);
			extractor.w.c = (int) value;
			break;
		case 231:
			extractor.D = extractor.m(value);
			break;
		case 238:
			extractor.R = (int) value;
			break;
		case 241:
			// Only the first value after a 187 master element is kept, since startMasterElement
			// clears G there and this case sets it.
			if(!extractor.G) {
				extractor.d(id);
				extractor.F.a(value);
				extractor.G = true;
			}
			break;
		case 251:
			extractor.S = true;
			break;
		case 16871:
			extractor.f(id);
			extractor.w.g = (int) value;
			break;
		case 16980:
			if(value != 3L) {
				throw n0.a(null, "ContentCompAlgo " + value + " not supported");
			}
			break;
		case 17029:
			// Accepts 1 and 2 only; 0 or 3 throws.
			if(value < 1L || value > 2L) {
				throw n0.a(null, "DocTypeReadVersion " + value + " not supported");
			}
			break;
		case 17143:
			if(value != 1L) {
				throw n0.a(null, "EBMLReadVersion " + value + " not supported");
			}
			break;
		case 18401:
			if(value != 5L) {
				throw n0.a(null, "ContentEncAlgo " + value + " not supported");
			}
			break;
		case 18408:
			if(value != 1L) {
				throw n0.a(null, "AESSettingsCipherMode " + value + " not supported");
			}
			break;
		case 21420:
			// z is stored as value plus the segment start s; example: s = 100 and value 50 give
			// 150.
			extractor.z = value + extractor.s;
			break;
		case 21432: {
			// Maps 0, 1, 3 and 15 to 0, 2, 1 and 3; any other mode leaves w.x as it was, -1 for a
			// fresh track.
			int mode = (int) value;
			extractor.f(id);
			if(mode == 0) {
				extractor.w.x = 0;
			} else if(mode == 1) {
				extractor.w.x = 2;
			} else if(mode == 3) {
				extractor.w.x = 1;
			} else if(mode == 15) {
				extractor.w.x = 3;
			}
			break;
		}
		case 21680:
			extractor.f(id);
			extractor.w.p = (int) value;
			break;
		case 21682:
			extractor.f(id);
			extractor.w.r = (int) value;
			break;
		case 21690:
			extractor.f(id);
			extractor.w.q = (int) value;
			break;
		case 21930:
			extractor.f(id);
			extractor.w.V = value == 1L;
			break;
		case 21938: {
			extractor.f(id);
			m3.MatroskaTrack track = extractor.w;
			// Also sets y, as 21947 and the master element 21968 do.
			track.y = true;
			track.o = (int) value;
			break;
		}
		case 21998:
			extractor.f(id);
			extractor.w.f = (int) value;
			break;
		case 22186:
			extractor.f(id);
			extractor.w.S = value;
			break;
		case 22203:
			extractor.f(id);
			extractor.w.T = value;
			break;
		case 25188:
			extractor.f(id);
			extractor.w.Q = (int) value;
			break;
		case 30114:
			extractor.T = value;
			break;
		case 30321: {
			extractor.f(id);
			int projection = (int) value;
			if(projection == 0) {
				extractor.w.s = 0;
			} else if(projection == 1) {
				extractor.w.s = 1;
			} else if(projection == 2) {
				extractor.w.s = 2;
			} else if(projection == 3) {
				extractor.w.s = 3;
			}
			break;
		}
		case 2352003:
			extractor.f(id);
			extractor.w.e = (int) value;
			break;
		case 2807729:
			extractor.t = value;
			break;
		case 21945: {
			extractor.f(id);
			int range = (int) value;
			// 1 and 2 are swapped to 2 and 1; other values leave w.B unchanged.
			if(range == 1) {
				extractor.w.B = 2;
			} else if(range == 2) {
				extractor.w.B = 1;
			}
			break;
		}
		case 21946: {
			extractor.f(id);
			int transfer = u1.IsoColorCodes.e((int) value);
			// -1 from IsoColorCodes is treated as unmapped and leaves the field as it was; 21947
			// below still sets y in that case.
			if(transfer != -1) {
				extractor.w.A = transfer;
			}
			break;
		}
		case 21947: {
			extractor.f(id);
			extractor.w.y = true;
			int colorSpace = u1.IsoColorCodes.d((int) value);
			if(colorSpace != -1) {
				extractor.w.z = colorSpace;
			}
			break;
		}
		case 21948:
			extractor.f(id);
			extractor.w.C = (int) value;
			break;
		case 21949:
			extractor.f(id);
			extractor.w.D = (int) value;
			break;
		default:
			break;
		}
	}

	public void startMasterElement(int id, long contentPosition, long contentSize) throws n0 {
		m3.MatroskaExtractorState extractor = (m3.MatroskaExtractorState) target;
		// x1.b_2.l is called with extractor.d0 before the switch, for every id.
		x1.b_2.l(extractor.d0);
		switch(id) {
		case 160:
			// A new block group: S and T are reset here and set again by 251 and 30114 in
			// integerElement.
			extractor.S = false;
			extractor.T = 0L;
			break;
		case 174: {
			// A new track replaces extractor.w, which the f(id) cases then fill. Integer fields
			// start at -1 and floats E to N at -1.0 unless listed otherwise, and stay so when the
			// file gives no value; X starts as "eng" until 2274716 overrides it.
			m3.MatroskaTrack track = new m3.MatroskaTrack();
			track.m = -1;
			track.n = -1;
			track.o = -1;
			track.p = -1;
			track.q = -1;
			track.r = 0;
			track.s = -1;
			track.t = 0.0F;
			track.u = 0.0F;
			track.v = 0.0F;
			track.w = null;
			track.x = -1;
			track.y = false;
			track.z = -1;
			track.A = -1;
			track.B = -1;
			track.C = 1000;
			track.D = 200;
			track.E = -1.0F;
			track.F = -1.0F;
			track.G = -1.0F;
			track.H = -1.0F;
			track.I = -1.0F;
			track.J = -1.0F;
			track.K = -1.0F;
			track.L = -1.0F;
			track.M = -1.0F;
			track.N = -1.0F;
			track.P = 1;
			track.Q = -1;
			track.R = 8000;
			track.S = 0L;
			track.T = 0L;
			track.W = true;
			track.X = "eng";
			extractor.w = track;
			break;
		}
		case 187:
			extractor.G = false;
			break;
		case 19899:
			// y and z are reset so one seek entry's id (21419 in binaryElement) and position
			// (21420 in integerElement) are not mixed with the previous entry's.
			extractor.y = -1;
			extractor.z = -1L;
			break;
		case 20533:
			extractor.f(id);
			extractor.w.h = true;
			break;
		case 21968:
			extractor.f(id);
			extractor.w.y = true;
			break;
		case 408125543: {
			long segmentStart = extractor.s;
			// s is -1 until the first segment; the same segment at the same position is accepted
			// again, but a different position throws.
			if(segmentStart != -1L && segmentStart != contentPosition) {
				throw n0.a(null, "Multiple Segment elements not supported");
			}
			extractor.s = contentPosition;
			extractor.r = contentSize;
			break;
		}
		case 475249515:
			// Fresh lists collect the 179 and 241 values from integerElement for this element.
			extractor.E = new LongList(1);
			extractor.F = new LongList(1);
			break;
		case 524531317:
			// The else branch sets x, so the unseekable map is output at most once; when d holds
			// and B is known, A is set instead and x stays false.
			if(!extractor.x) {
				if(extractor.d && extractor.B != -1L) {
					extractor.A = true;
				} else {
					extractor.d0.n(new v2.UnseekableSeekMap(extractor.v));
					extractor.x = true;
				}
			}
			break;
		default:
			break;
		}
	}

	public void stringElement(String value, int id) throws n0 {
		// Handles string elements; 17026 must be "webm" or "matroska", compared case-sensitively,
		// and unknown ids are ignored.
		m3.MatroskaExtractorState extractor = (m3.MatroskaExtractorState) target;
		switch(id) {
		case 134:
			extractor.f(id);
			extractor.w.b = value;
			break;
		case 17026:
			if(!"webm".equals(value) && !"matroska".equals(value)) {
				throw n0.a(null, "DocType " + value + " not supported");
			}
			break;
		case 21358:
			extractor.f(id);
			extractor.w.a = value;
			break;
		case 2274716:
			extractor.f(id);
			// Overrides the "eng" default given to each new track.
			extractor.w.X = value;
			break;
		default:
			break;
		}
	}

	public void binaryElement(int id, int contentSize, v2.i input) throws IOException {
		m3.MatroskaExtractorState extractor = (m3.MatroskaExtractorState) target;
		SparseArray tracks = extractor.c;
		if(id == 161 || id == 163) {
			int headerSize = 4;
			x1.ParsableByteArray scratch = extractor.i_2;
			if(extractor.I == 0) {
				m3.VarintReader varintReader = extractor.b;
				// P takes varintReader.c after the read and is subtracted from contentSize in
				// every size calculation below.
				extractor.O = (int) varintReader.c(input, false, true, 8);
				extractor.P = varintReader.c;
				extractor.K = -9223372036854775807L;
				extractor.I = 1;
				scratch.D(0);
			}
			m3.MatroskaTrack track = (m3.MatroskaTrack) tracks.get(extractor.O);
			if(track == null) {
				// Unknown track: skip the block
				input.y(contentSize - extractor.P);
				extractor.I = 0;
				return;
			}
			// getClass throws NullPointerException when the track's Y is null, before any header
			// byte is read.
			track.Y.getClass();
			if(extractor.I == 1) {
				extractor.k(input, 3);
				// Lacing is bits 1 and 2 of the flags byte: 0x00 gives 0 (none), 0x02 gives 1,
				// 0x04 gives 2 and 0x06 gives 3.
				int lacing = (scratch.a[2] & 6) >> 1;
				if(lacing == 0) {
					extractor.M = 1;
					int[] sizes = extractor.N;
					if(sizes == null) {
						sizes = new int[1];
					} else if(sizes.length < 1) {
						sizes = new int[Math.max(sizes.length * 2, 1)];
					}
					extractor.N = sizes;
					// Single sample: the size is what remains after the track number and 3 header
					// bytes. Example: contentSize 1000 and P 1 give 996.
					sizes[0] = contentSize - extractor.P - 3;
				} else {
					extractor.k(input, 4);
					// Byte 3 holds the sample count minus one, so 0x00 means 1 sample and 0xFF
					// means 256.
					int sampleCount = (scratch.a[3] & 0xff) + 1;
					extractor.M = sampleCount;
					int[] sizes = extractor.N;
					if(sizes == null) {
						sizes = new int[sampleCount];
					} else if(sizes.length < sampleCount) {
						// The sizes array only grows, at least doubling, and is reused across
						// blocks.
						sizes = new int[Math.max(sizes.length * 2, sampleCount)];
					}
					extractor.N = sizes;
					if(lacing == 2) {
						// Fixed-size lacing
						int frameSize = contentSize - extractor.P - 4;
						int count = extractor.M;
						// Example: contentSize 405, P 1 and 4 samples give 400 / 4 = 100 each;
						// integer division drops any remainder.
						Arrays.fill(sizes, 0, count, frameSize / count);
					} else if(lacing == 1) {
						// Xiph lacing
						int sampleIndex = 0;
						int totalSize = 0;
						int lastIndex;
						while(true) {
							lastIndex = extractor.M - 1;
							if(sampleIndex >= lastIndex) {
								break;
							}
							extractor.N[sampleIndex] = 0;
							while(true) {
								int next = headerSize + 1;
								extractor.k(input, next);
								int byteValue = scratch.a[headerSize] & 0xff;
								// Each Xiph size is the sum of bytes up to and including the first
								// one below 255. Example: bytes 255 then 44 give 299; headerSize
								// advances by one per byte read.
								int size = extractor.N[sampleIndex] += byteValue;
								headerSize = next;
								if(byteValue != 255) {
									totalSize += size;
									sampleIndex++;
									break;
								}
							}
						}
						// The last sample takes what remains. Example: two samples, contentSize
						// 1000, P 1, size bytes 255 and 44 from offset 4 so headerSize ends at 6,
						// total 299: last = 1000 - 1 - 6 - 299 = 694.
						extractor.N[lastIndex] = contentSize - extractor.P - headerSize - totalSize;
					} else {
						if(lacing != 3) {
							throw n0.a(null, "Unexpected lacing value: " + lacing);
						}
						// EBML lacing
						int sampleIndex = 0;
						int totalSize = 0;
						int lastIndex;
						while(true) {
							lastIndex = extractor.M - 1;
							if(sampleIndex >= lastIndex) {
								break;
							}
							extractor.N[sampleIndex] = 0;
							int next = headerSize + 1;
							extractor.k(input, next);
							// A zero first byte has no length marker bit and cannot start a
							// varint.
							if(scratch.a[headerSize] == 0) {
								throw n0.a(null, "No valid varint length mask found");
							}
							int bit = 0;
							long readValue;
							while(true) {
								if(bit >= 8) {
									readValue = 0L;
									headerSize = next;
									break;
								}
								// The number of leading zero bits, bit, is how many extra bytes
								// follow; the marker bit is masked off and the rest read
								// big-endian. Example: 0x81 has bit 0 and gives 1; 0x40 0x10 has
								// bit 1 and gives 16.
								int lengthMask = 1 << 7 - bit;
								if((scratch.a[headerSize] & lengthMask) == 0) {
									bit++;
									continue;
								}
								int end = next + bit;
								extractor.k(input, end);
								readValue = scratch.a[headerSize] & 0xff & ~lengthMask;
								for(; next < end; next++) {
									readValue = readValue << 8 | scratch.a[next] & 0xff;
								}
								if(sampleIndex > 0) {
									// Sizes after the first are signed differences stored with a
									// bias of 2^(7*bit+6) - 1. Example: one byte 0xBF gives 63 -
									// 63 = 0, and 0x9F gives 31 - 63 = -32.
									readValue -= (1L << bit * 7 + 6) - 1L;
								}
								headerSize = end;
								break;
							}
							if(readValue < -2147483648L || readValue > 2147483647L) {
								throw n0.a(null, "EBML lacing sample size out of range.");
							}
							int size = (int) readValue;
							int[] laceSizes = extractor.N;
							if(sampleIndex != 0) {
								// Each later size is the previous size plus its difference.
								// Example: 500 followed by a difference of -32 gives 468.
								size += laceSizes[sampleIndex - 1];
							}
							laceSizes[sampleIndex] = size;
							totalSize += size;
							sampleIndex++;
						}
						extractor.N[lastIndex] = contentSize - extractor.P - headerSize - totalSize;
					}
				}
				byte[] data = scratch.a;
				// The relative timecode is a signed 16-bit value because data[0] is sign-extended
				// before the shift. Example: bytes 0xFF 0xF6 give -256 | 246 = -10, which passes
				// through m and is added to the cluster time D from 231.
				int high = data[0] << 8;
				int timecode = data[1] & 0xff | high;
				long clusterTimecode = extractor.D;
				extractor.J = extractor.m(timecode) + clusterTimecode;
				// Q is 1 when track.d is 2, or for a 163 block whose flags byte has its top bit
				// set; otherwise 0, so a 161 block gets 1 only through track.d.
				extractor.Q = track.d != 2 && (id != 163 || (scratch.a[2] & 0x80) != 128) ? 0 : 1;
				extractor.I = 2;
				extractor.L = 0;
			}
			if(id == 163) {
				while(extractor.L < extractor.M) {
					int sampleSize = extractor.n(input, track, extractor.N[extractor.L], false);
					long blockTime = extractor.J;
					// Sample times step by L * track.e / 1000 from the block time. Example: e
					// 20000 and L 2 add 40.
					extractor.i(track, extractor.L * track.e / 1000 + blockTime, extractor.Q, sampleSize, 0);
					extractor.L++;
				}
				extractor.I = 0;
				return;
			}
			while(extractor.L < extractor.M) {
				int index = extractor.L;
				int[] sizes = extractor.N;
				// For 161 the value returned by n overwrites each size in place.
				sizes[index] = extractor.n(input, track, sizes[index], true);
				extractor.L++;
			}
		} else if(id == 165) {
			if(extractor.I == 2) {
				m3.MatroskaTrack track = (m3.MatroskaTrack) tracks.get(extractor.O);
				// R comes from 238 in integerElement; only with R 4 on a "V_VP9" track are the
				// bytes kept in p, otherwise they are skipped.
				if(extractor.R == 4 && "V_VP9".equals(track.b)) {
					x1.ParsableByteArray blockAdditional = extractor.p;
					blockAdditional.D(contentSize);
					input.a(blockAdditional.a, 0, contentSize, false);
				} else {
					input.y(contentSize);
				}
			}
		} else if(id == 16877) {
			extractor.f(id);
			m3.MatroskaTrack track = extractor.w;
			int codecId = track.g;
			// g comes from 16871 in integerElement; bytes are kept in track.O only for the two
			// listed values and skipped otherwise.
			if(codecId != 1685485123 && codecId != 1685480259) {
				input.y(contentSize);
			} else {
				input.a(track.O = new byte[contentSize], 0, contentSize, false);
			}
		} else if(id == 16981) {
			extractor.f(id);
			input.a(extractor.w.i = new byte[contentSize], 0, contentSize, false);
		} else if(id == 18402) {
			// The key id bytes are read before f(id) runs.
			byte[] keyId = new byte[contentSize];
			input.a(keyId, 0, contentSize, false);
			extractor.f(id);
			extractor.w.j = new CryptoData(1, 0, 0, keyId);
		} else if(id == 21419) {
			x1.ParsableByteArray seekEntryId = extractor.k;
			Arrays.fill(seekEntryId.a, (byte) 0);
			// The id is right-aligned in the zeroed 4-byte scratch: 2 bytes land at offsets 2 and
			// 3 with 0 and 1 left zero, so contentSize must be 4 or less.
			input.a(seekEntryId.a, 4 - contentSize, contentSize, false);
			seekEntryId.G(0);
			extractor.y = (int) seekEntryId.w();
		} else if(id == 25506) {
			extractor.f(id);
			input.a(extractor.w.k = new byte[contentSize], 0, contentSize, false);
		} else if(id == 30322) {
			extractor.f(id);
			input.a(extractor.w.w = new byte[contentSize], 0, contentSize, false);
		} else {
			// Any other binary id is an error, unlike the integer, string and float handlers,
			// which ignore unknown ids.
			throw n0.a(null, "Unexpected id: " + id);
		}
	}

	public void floatElement(int id, double value) throws n0 {
		// Float elements: most are cast to float on extractor.w after f(id); 181 truncates to int
		// and 17545 to long, e.g. 48000.0 gives 48000 and 1000.7 gives 1000. Unknown ids are
		// ignored.
		m3.MatroskaExtractorState extractor = (m3.MatroskaExtractorState) target;
		switch(id) {
		case 181:
			extractor.f(id);
			extractor.w.R = (int) value;
			break;
		case 17545:
			extractor.u = (long) value;
			break;
		case 21969:
			extractor.f(id);
			extractor.w.E = (float) value;
			break;
		case 21970:
			extractor.f(id);
			extractor.w.F = (float) value;
			break;
		case 21971:
			extractor.f(id);
			extractor.w.G = (float) value;
			break;
		case 21972:
			extractor.f(id);
			extractor.w.H = (float) value;
			break;
		case 21973:
			extractor.f(id);
			extractor.w.I = (float) value;
			break;
		case 21974:
			extractor.f(id);
			extractor.w.J = (float) value;
			break;
		case 21975:
			extractor.f(id);
			extractor.w.K = (float) value;
			break;
		case 21976:
			extractor.f(id);
			extractor.w.L = (float) value;
			break;
		case 21977:
			extractor.f(id);
			extractor.w.M = (float) value;
			break;
		case 21978:
			extractor.f(id);
			extractor.w.N = (float) value;
			break;
		case 30323:
			extractor.f(id);
			extractor.w.t = (float) value;
			break;
		case 30324:
			extractor.f(id);
			extractor.w.u = (float) value;
			break;
		case 30325:
			extractor.f(id);
			extractor.w.v = (float) value;
			break;
		default:
			break;
		}
	}

	// WorkManager database schema

	public static SchemaCheckResult validateSchema(t4.SqlDatabase database) {
		// Checks seven tables in a fixed order against the layout createAllTables builds,
		// returning false with an Expected/Found message for the first mismatch and true only when
		// all match. In each TableColumn the first argument follows the column's place in the
		// PRIMARY KEY clause (1, 2, or 0 for others) and the last is true where the DDL says NOT
		// NULL; a change to one method has to be mirrored in the other.
		HashMap dependencyColumns = new HashMap<>(2);
		dependencyColumns.put("work_spec_id", new q4.TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
		dependencyColumns.put("prerequisite_id", new q4.TableColumn(2, 1, "prerequisite_id", "TEXT", null, true));
		HashSet dependencyForeignKeys = new HashSet<>(2);
		dependencyForeignKeys.add(new q4.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
				Arrays.asList(new String[]{"id"})));
		dependencyForeignKeys.add(new q4.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"prerequisite_id"}),
				Arrays.asList(new String[]{"id"})));
		HashSet dependencyIndices = new HashSet<>(2);
		dependencyIndices.add(new q4.TableIndex("index_Dependency_work_spec_id", Arrays.asList(new String[]{"work_spec_id"}), false));
		dependencyIndices.add(new q4.TableIndex("index_Dependency_prerequisite_id", Arrays.asList(new String[]{"prerequisite_id"}), false));
		q4.TableInfo dependencyExpected = new q4.TableInfo("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
		q4.TableInfo dependencyFound = q4.TableInfo.a(database, "Dependency");
		if(!dependencyExpected.equals(dependencyFound)) {
			return new SchemaCheckResult(false,
					"Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound);
		}
		HashMap workSpecColumns = new HashMap<>(25);
		workSpecColumns.put("id", new q4.TableColumn(1, 1, "id", "TEXT", null, true));
		workSpecColumns.put("state", new q4.TableColumn(0, 1, "state", "INTEGER", null, true));
		workSpecColumns.put("worker_class_name", new q4.TableColumn(0, 1, "worker_class_name", "TEXT", null, true));
		workSpecColumns.put("input_merger_class_name", new q4.TableColumn(0, 1, "input_merger_class_name", "TEXT", null, false));
		workSpecColumns.put("input", new q4.TableColumn(0, 1, "input", "BLOB", null, true));
		workSpecColumns.put("output", new q4.TableColumn(0, 1, "output", "BLOB", null, true));
		workSpecColumns.put("initial_delay", new q4.TableColumn(0, 1, "initial_delay", "INTEGER", null, true));
		workSpecColumns.put("interval_duration", new q4.TableColumn(0, 1, "interval_duration", "INTEGER", null, true));
		workSpecColumns.put("flex_duration", new q4.TableColumn(0, 1, "flex_duration", "INTEGER", null, true));
		workSpecColumns.put("run_attempt_count", new q4.TableColumn(0, 1, "run_attempt_count", "INTEGER", null, true));
		workSpecColumns.put("backoff_policy", new q4.TableColumn(0, 1, "backoff_policy", "INTEGER", null, true));
		workSpecColumns.put("backoff_delay_duration", new q4.TableColumn(0, 1, "backoff_delay_duration", "INTEGER", null, true));
		workSpecColumns.put("period_start_time", new q4.TableColumn(0, 1, "period_start_time", "INTEGER", null, true));
		workSpecColumns.put("minimum_retention_duration", new q4.TableColumn(0, 1, "minimum_retention_duration", "INTEGER", null, true));
		workSpecColumns.put("schedule_requested_at", new q4.TableColumn(0, 1, "schedule_requested_at", "INTEGER", null, true));
		workSpecColumns.put("run_in_foreground", new q4.TableColumn(0, 1, "run_in_foreground", "INTEGER", null, true));
		workSpecColumns.put("out_of_quota_policy", new q4.TableColumn(0, 1, "out_of_quota_policy", "INTEGER", null, true));
		workSpecColumns.put("required_network_type", new q4.TableColumn(0, 1, "required_network_type", "INTEGER", null, false));
		workSpecColumns.put("requires_charging", new q4.TableColumn(0, 1, "requires_charging", "INTEGER", null, true));
		workSpecColumns.put("requires_device_idle", new q4.TableColumn(0, 1, "requires_device_idle", "INTEGER", null, true));
		workSpecColumns.put("requires_battery_not_low", new q4.TableColumn(0, 1, "requires_battery_not_low", "INTEGER", null, true));
		workSpecColumns.put("requires_storage_not_low", new q4.TableColumn(0, 1, "requires_storage_not_low", "INTEGER", null, true));
		workSpecColumns.put("trigger_content_update_delay",
				new q4.TableColumn(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
		workSpecColumns.put("trigger_max_content_delay", new q4.TableColumn(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
		workSpecColumns.put("content_uri_triggers", new q4.TableColumn(0, 1, "content_uri_triggers", "BLOB", null, false));
		// WorkSpec is referenced by the other tables but declares no foreign keys of its own.
		HashSet workSpecForeignKeys = new HashSet<>(0);
		HashSet workSpecIndices = new HashSet<>(2);
		workSpecIndices.add(new q4.TableIndex("index_WorkSpec_schedule_requested_at",
				Arrays.asList(new String[]{"schedule_requested_at"}), false));
		workSpecIndices.add(new q4.TableIndex("index_WorkSpec_period_start_time", Arrays.asList(new String[]{"period_start_time"}), false));
		q4.TableInfo workSpecExpected = new q4.TableInfo("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
		q4.TableInfo workSpecFound = q4.TableInfo.a(database, "WorkSpec");
		if(!workSpecExpected.equals(workSpecFound)) {
			return new SchemaCheckResult(false,
					"WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound);
		}
		HashMap workTagColumns = new HashMap<>(2);
		workTagColumns.put("tag", new q4.TableColumn(1, 1, "tag", "TEXT", null, true));
		workTagColumns.put("work_spec_id", new q4.TableColumn(2, 1, "work_spec_id", "TEXT", null, true));
		HashSet workTagForeignKeys = new HashSet<>(1);
		workTagForeignKeys.add(new q4.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
				Arrays.asList(new String[]{"id"})));
		HashSet workTagIndices = new HashSet<>(1);
		workTagIndices.add(new q4.TableIndex("index_WorkTag_work_spec_id", Arrays.asList(new String[]{"work_spec_id"}), false));
		q4.TableInfo workTagExpected = new q4.TableInfo("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
		q4.TableInfo workTagFound = q4.TableInfo.a(database, "WorkTag");
		if(!workTagExpected.equals(workTagFound)) {
			return new SchemaCheckResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound);
		}
		HashMap systemIdColumns = new HashMap<>(2);
		systemIdColumns.put("work_spec_id", new q4.TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
		systemIdColumns.put("system_id", new q4.TableColumn(0, 1, "system_id", "INTEGER", null, true));
		HashSet systemIdForeignKeys = new HashSet<>(1);
		systemIdForeignKeys.add(new q4.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
				Arrays.asList(new String[]{"id"})));
		// SystemIdInfo and WorkProgress key on work_spec_id alone and declare no extra index.
		HashSet systemIdIndices = new HashSet<>(0);
		q4.TableInfo systemIdExpected = new q4.TableInfo("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices);
		q4.TableInfo systemIdFound = q4.TableInfo.a(database, "SystemIdInfo");
		if(!systemIdExpected.equals(systemIdFound)) {
			return new SchemaCheckResult(false,
					"SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdExpected + "\n Found:\n" + systemIdFound);
		}
		HashMap workNameColumns = new HashMap<>(2);
		workNameColumns.put("name", new q4.TableColumn(1, 1, "name", "TEXT", null, true));
		workNameColumns.put("work_spec_id", new q4.TableColumn(2, 1, "work_spec_id", "TEXT", null, true));
		HashSet workNameForeignKeys = new HashSet<>(1);
		workNameForeignKeys.add(new q4.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
				Arrays.asList(new String[]{"id"})));
		HashSet workNameIndices = new HashSet<>(1);
		workNameIndices.add(new q4.TableIndex("index_WorkName_work_spec_id", Arrays.asList(new String[]{"work_spec_id"}), false));
		q4.TableInfo workNameExpected = new q4.TableInfo("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
		q4.TableInfo workNameFound = q4.TableInfo.a(database, "WorkName");
		if(!workNameExpected.equals(workNameFound)) {
			return new SchemaCheckResult(false,
					"WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound);
		}
		HashMap workProgressColumns = new HashMap<>(2);
		workProgressColumns.put("work_spec_id", new q4.TableColumn(1, 1, "work_spec_id", "TEXT", null, true));
		workProgressColumns.put("progress", new q4.TableColumn(0, 1, "progress", "BLOB", null, true));
		HashSet workProgressForeignKeys = new HashSet<>(1);
		workProgressForeignKeys.add(new q4.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
				Arrays.asList(new String[]{"id"})));
		HashSet workProgressIndices = new HashSet<>(0);
		q4.TableInfo workProgressExpected = new q4.TableInfo("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
		q4.TableInfo workProgressFound = q4.TableInfo.a(database, "WorkProgress");
		if(!workProgressExpected.equals(workProgressFound)) {
			return new SchemaCheckResult(false,
					"WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressExpected + "\n Found:\n" + workProgressFound);
		}
		HashMap preferenceColumns = new HashMap<>(2);
		preferenceColumns.put("key", new q4.TableColumn(1, 1, "key", "TEXT", null, true));
		preferenceColumns.put("long_value", new q4.TableColumn(0, 1, "long_value", "INTEGER", null, false));
		HashSet preferenceForeignKeys = new HashSet<>(0);
		HashSet preferenceIndices = new HashSet<>(0);
		q4.TableInfo preferenceExpected = new q4.TableInfo("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
		q4.TableInfo preferenceFound = q4.TableInfo.a(database, "Preference");
		if(!preferenceExpected.equals(preferenceFound)) {
			return new SchemaCheckResult(false,
					"Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound);
		}
		return new SchemaCheckResult(true, null);
	}

	/**
	 * Creates the same seven tables and their indices. IF NOT EXISTS makes each statement a no-op
	 * for objects already present, so running it twice is harmless. Dependency is created before
	 * WorkSpec even though it references it; SQLite accepts a foreign key to a table created
	 * later.
	 */
	public static void createAllTables(t4.SqlDatabase database) {
		database.i("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.i("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
		database.i("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
		database.i("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
		database.i("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
		database.i("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
		database.i("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.i("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
		database.i("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.i("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.i("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
		database.i("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		database.i("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
		// INSERT OR REPLACE keeps a single row with id 42 in room_master_table, overwriting its
		// stored hash on each run.
		database.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		database.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
	}

	/**
	 * Kind 15: target becomes the settings file read by readJsonSettings, inside the directory
	 * held in crashlyticsFileMarker.w, which must be a File.
	 */
	public SwitchHolder(db.d_2 crashlyticsFileMarker) {
		kind = 15;
		target = new File((File)crashlyticsFileMarker.w, "com.crashlytics.settings.json");
	}

	/**
	 * Throws t unchanged while sparing callers a throws clause for checked exceptions: the cast to
	 * T is erased, and T is inferred as RuntimeException at the call site. It never returns
	 * normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow2(Throwable t) throws T {
		throw (T) t;
	}

	/**
	 * Reports the single feature this client handles, the one served by shouldInterceptRequest
	 * below.
	 */
	@Override
	public String[] getSupportedFeatures () {
		String[] features = new String[1];
		features[0] = "SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST";
		return features;
	}

	/**
	 * Passes each request to the interceptor in target and always returns null, which tells
	 * WebView to load the request normally.
	 */
	@Override
	public WebResourceResponse shouldInterceptRequest (WebResourceRequest webResourceRequest) {
		((z4.ServiceWorkerInterceptor) target).a(webResourceRequest);
		return null;
	}
}
