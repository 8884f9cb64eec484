/*
 * Runs one of several jobs on an AsyncTask, chosen by taskType. The types of primaryArg and
 * secondaryArg depend on that job. Type 0 downloads a page and hands its text to an HtmlCallback.
 * Type 1 stores an ad-block subscription URL unless it is already present. Type 2 probes a
 * download item and opens track selection. Type 3 moves downloads into a new folder while
 * reporting to MigrationCallbacks, type 4 starts the notification service, and type 5 (handled by
 * the default branch of doInBackground) fetches a one-line update file and saves the URL it names.
 * Each result from doInBackground is cast back in onPostExecute, so both switches must agree on
 * result types.
 */
package adfilter;

import adblock.AdBlockPrefs;

import app.adblockstore.AdblockManager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Handler;

import utils.AppUtils;

import availability.ChannelDefaults;
import availability.CheckedFailure;
import availability.Notifier;
import availability.RetryException;
import availability.StateFlags;

import checks.Checks;

import app.media2.MediaHelper;

import app.database.AppDatabaseHelper;

import dblock.DatabaseLock;

import app.mapping.DispatchAdapter;

import app.download.dialog.BooleanPair;
import app.download.dialog.DownloadItem;
import app.download.dialog.MediaDownloadDialogs;

import app.exec.ExecutorHolder;

import filesystem.FileDeleter;

import filewalk.FileWalker;

import app.support.SwitchHolder;

import app.http.ConnectionResult;
import app.http.HttpRequest;

import playlist.ListingOptions;


import logging.Logger2;

import media.MediaProbe;
import media.muxer.MigrationJob;

import mediastore.MediaStoreHelper;

import migration.MigrationParams;

import app.ui.migration.MigrationCallbacks;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import app.subscription.Subscription;

import notifications.NotificationHelper;

import notifier.SubscriptionNotifier;

import app.player.PlayerUtils;

import app.analytics.dispatch.EventDispatcher;

import app.ads3.ObjectAdapter;

import resources.ResourceStrings;

import security.Passcode;

import app.storage4.SizeAccumulator;

import app.storage.StorageRoots;

import app.adblock.AdblockController;

import app.helpers.AppThreads;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask extends AsyncTask {

    /**
     * Selects the page-fetch job of case 0, not the default branch of the switches.
     */
    public static final int DEFAULT_TASK_TYPE = 0;
    /**
     * Fixed at construction; every callback switches on it, so one instance runs exactly one job.
     */
    public final int taskType;
    /**
     * The URL for job 0 and the update-file job, the first value given to Subscription for 1, a
     * WeakReference to the dialog for 2, the FileDeleter for 3 and a Context for 4.
     */
    public Object primaryArg;
    /**
     * HtmlCallback for 0, subscription URL for 1, DownloadItem for 2, MigrationParams for 3,
     * MediaHelper for 4 and SharedPreferences for 5.
     */
    public Object secondaryArg;

    /**
     * Leaves both arguments null; jobs 1, 2 and 5 have no other constructor, so callers must
     * assign primaryArg and secondaryArg before executing.
     */
    public BackgroundTask(int taskType) {
        this.taskType = taskType;
    }

    public BackgroundTask(String str, HtmlCallback htmlCallback) {
        taskType = DEFAULT_TASK_TYPE;

        this.primaryArg = str;
        this.secondaryArg = htmlCallback;
    }

    /**
     * The order is crossed on purpose of the casts below: params go to secondaryArg and the
     * deleter to primaryArg, which every case-3 branch relies on.
     */
    public BackgroundTask(MigrationParams migrationParams, FileDeleter fileDeleter) {
        taskType = 3;
        secondaryArg = migrationParams;
        primaryArg = fileDeleter;
    }

    @Override
    public void onPostExecute(final Object result) {
        // Runs on the main thread with the value doInBackground returned for the same taskType.
        switch (taskType) {
            case 3:
                // Null means the migration succeeded; otherwise the exception's localized message
                // is passed to onFileNameChanged and onDismiss is not called here.
                final Exception exception = (Exception) result;

                final MigrationParams params = (MigrationParams) secondaryArg;

                if (exception != null) {
                    ((MigrationCallbacks) params.callbacks)
                            .onFileNameChanged(exception.getLocalizedMessage());
                } else {
                    // forget remembered old install folders that are now allowed
                    final StorageRoots storageRoots = (StorageRoots) (SwitchHolder.getInstance())
                            .target;

                    // Roots that map to no File or are not allowed for the deleter are left in the
                    // remembered set.
                    for (String root : (ArrayList<String>) storageRoots.searchRoots) {
                        File file = Checks.fileFor(root);

                        if ((file != null)
                                && (Checks.isAllowed((FileDeleter) primaryArg, file))) {
                            String path = file.getAbsolutePath();

                            Set<String> foundDirectories = new HashSet<String>();

                            Set<String> directories = (new EventDispatcher((MyApplication
                                    .getInstance()).getSharedPreferences(
                                    "oldPublicDownloadDirectoryDetectorStateSettings",
                                    Context.MODE_PRIVATE), 17)).readStringSet(
                                    "foundOldInstallDirectories", foundDirectories);

                            // Preferences are written back only when the path was actually in the
                            // set, so an unchanged set causes no write.
                            if (directories.remove(path)) {
                                (MyApplication.getInstance())
                                        .getSharedPreferences(
                                                "oldPublicDownloadDirectoryDetectorStateSettings",
                                                Context.MODE_PRIVATE)
                                        .edit()
                                        .putStringSet("foundOldInstallDirectories", directories)
                                        .apply();
                            }
                        }
                    }

                    ((MigrationCallbacks) params.callbacks).onDismiss();
                }

                break;

            case 2:
                final BooleanPair booleanPair = (BooleanPair) result;

                // Nothing happens if the task was cancelled or the weakly held dialog has been
                // collected; otherwise only item fields still null are filled before track
                // selection opens.
                if ((isCancelled() == false) && (((WeakReference<?>) primaryArg).get() != null)) {
                    final DownloadItem item = (DownloadItem) secondaryArg;

                    // supported comes from the pair's second flag, which starts true in
                    // doInBackground, and available from first, which starts false.
                    if ((item.supported != null) == false) {
                        item.supported = booleanPair.second.get();
                    }

                    if ((item.available != null) == false) {
                        item.available = booleanPair.first.get();
                    }

                    ((MediaDownloadDialogs) ((WeakReference<?>) primaryArg).get())
                            .showTrackSelection(item);
                }

                break;

            case 4:
				final Integer code = (Integer) result;
				final MediaHelper helper = (MediaHelper) secondaryArg;

				// Zero means the service started; any other value is the failure code from
				// doInBackground, passed with the context and "pi" to cancelNotification and then
				// to Notifier.handleError.
				if (code == 0) {
					helper.getClass();
					final MyApplication application = MyApplication.instance;
				} else {
					NotificationHelper.instance.cancelNotification(code, (Context) primaryArg, "pi");
					final int errorCode = code;
					helper.getClass();
					final MyApplication application = MyApplication.instance;
					final Object defaults = ChannelDefaults.defaults;
					final AtomicBoolean flag = StateFlags.flag;
					Notifier.handleError(errorCode);
				}

                break;

            case 5:
                final String str = (String) result;
				final SharedPreferences sharedPreferences = (SharedPreferences) (secondaryArg);

				// A non-null URL from the update file replaces NEW_APP_URL_KEY; a null result,
				// from any failure or a rejected line, removes a stored value.
				if (str != null) {
					final SharedPreferences.Editor edit = sharedPreferences.edit();
					final String s = "NEW_APP_URL_KEY";
					final String s2 = str;
					edit.putString(s, s2).apply();
				} else if (sharedPreferences.contains("NEW_APP_URL_KEY")) {
					sharedPreferences.edit().remove("NEW_APP_URL_KEY").apply();
				}

				break;

            // Jobs 0 and 1 return null and have no main-thread step of their own.
            default:
                super.onPostExecute(result);
        }
    }

    /**
     * Lets code outside this class publish progress for a task, since AsyncTask.publishProgress is
     * protected; the values arrive in onProgressUpdate.
     */
    public static void publishProgressFor(BackgroundTask asyncTask, Object[] arr) {
        asyncTask.publishProgress(arr);
    }

    /**
     * Called inside the case-3 try before MigrationJob runs, so any exception here stops the
     * migration and is reported through onFileNameChanged. It sums what FileWalker reports for the
     * deleter into a SizeAccumulator and hands that total with folderName to
     * AppUtils.checkFreeSpace.
     */
    public void computeFolderSize() {
        MigrationParams params = (MigrationParams) this.secondaryArg;
		String folderName = (String) params.folderName;
		StorageRoots storageRoots = (StorageRoots) SwitchHolder.getInstance().target;
		String path = storageRoots.findLongestRoot(folderName, storageRoots.searchRoots);
		FileDeleter fileDeleter = (FileDeleter) this.primaryArg;

        long v;
		// The accumulator gets mode 1 only when neither the root chosen for the target folder nor
		// its default-album subfolder is allowed for the deleter; otherwise it gets 0, and the
		// walk is identical in both branches.
		if (!Checks.isAllowed(fileDeleter, Checks.fileFor(path)) && !Checks.isAllowed(fileDeleter,
				new File(new File(path, ResourceStrings.getStringResource(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath()))) {
			SizeAccumulator accumulator = new SizeAccumulator(1);
			accumulator.size = 0L;
			FileWalker walker = new FileWalker(fileDeleter, accumulator);
			Handler handler = AppThreads.mainHandler;
			// When isFormatValid is false nothing is walked and the total passed on stays 0.
			if (fileDeleter.isFormatValid()) {
				walker.walk(fileDeleter);
			}
			v = accumulator.size;
		} else {
			SizeAccumulator accumulator = new SizeAccumulator(0);
			accumulator.size = 0L;
			FileWalker walker = new FileWalker(fileDeleter, accumulator);
			Handler handler = AppThreads.mainHandler;
			if (fileDeleter.isFormatValid()) {
				walker.walk(fileDeleter);
			}
			v = accumulator.size;
		}
		AppUtils.checkFreeSpace((String) params.folderName, v);
	}

    @Override
    public void onCancelled() {
        switch (taskType) {
            // A cancelled migration still dismisses its UI here, because AsyncTask does not call
            // onPostExecute after cancellation.
            case 3:
                ((MigrationCallbacks) ((MigrationParams) this.secondaryArg).callbacks).onDismiss();
                break;
            default:
                super.onCancelled();
                break;
        }
    }

    @Override
    public void onPreExecute() {
        switch (taskType) {
            // Runs on the main thread before doInBackground, so onCancel comes ahead of any
            // onFolderNameChanged, onFileNameChanged or onDismiss.
            case 3:
                ((MigrationCallbacks) ((MigrationParams) this.secondaryArg).callbacks).onCancel();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    /**
     * The Context is used later to start the service and to cancel its notification on failure.
     */
    public BackgroundTask(final Context context, final MediaHelper mediaHelper) {
        this.taskType = 4;
        this.primaryArg=context;
        this.secondaryArg = mediaHelper;
    }

    @Override
    public void onProgressUpdate(Object[] objArr) {
        switch (taskType) {
            // Only element 0 is shown, and the array must really be a String[] or the cast throws
            // ClassCastException.
            case 3:
                ((MigrationCallbacks) ((MigrationParams) this.secondaryArg).callbacks)
                        .onFolderNameChanged(((String[]) objArr)[0]);
                return;
            default:
                super.onProgressUpdate(objArr);
                return;
        }
    }

    @Override
    public Object doInBackground(final Object[] objArr) {
        // Runs on a worker thread; changing what a case returns needs the matching cast change in
        // onPostExecute.
        switch (this.taskType) {
            case 0:
                String str = null;
                String str2 = (String) this.primaryArg;

                try {
                    HttpRequest config = new HttpRequest();
                    config.url = new URL(str2);

                    ConnectionResult execute = config.execute();

                    // 404 and every other non-200 status become IOException, so the single catch
                    // below logs them with the URL and leaves str null.
                    if (execute.getStatusCode() == 404) {
                        throw new IOException();
                    } else if (execute.getStatusCode() == 200) {
                        InputStream openInputStream = execute.openInputStream();

                        // The stream is closed on both paths; a failure while closing after an
                        // error is attached as suppressed, so the first error is the one rethrown.
                        try {
                            str = new String(com.bumptech.glide.d_2.w(openInputStream, 3145728, Integer.MAX_VALUE));

                            if (openInputStream != null) {
                                openInputStream.close();
                            }
                        } catch (Throwable th) {
                            if (openInputStream != null) {
                                try {
                                    openInputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }

                            throw th;
                        }
                    } else {
                        throw new IOException();
                    }
                } catch (Exception e) {
                    Logger2.logException(e, str2);
                    str = null;
                }

                // The callback runs here on the worker thread, not in onPostExecute, and only when
                // a body was read; the task result stays null either way.
                if (str != null) {
                    ((HtmlCallback) this.secondaryArg).onContentLoaded(str);
                }

                return null;

            case 1:
                AdblockController subscriptionStorage = PlayerUtils.getSubscriptionStorage();
                String str6 = (String) this.secondaryArg;

                subscriptionStorage.getClass();
                AdblockManager.getInstance().getClass();

                boolean z = false;

                // The lookup holds DatabaseLock.lock and asks for at most one row, since only
                // existence matters; the cursor is closed before the lock is released.
                synchronized (DatabaseLock.lock) {
                    Handler handler = AppThreads.mainHandler;
                    Cursor query = (AppDatabaseHelper.getInstance().getReadableDatabase()).query(
                            "adblock_subscriptions", new String[]{
                                    "url"
                            }, "url =?", new String[]{
                                    str6
                            }, null, null, null, "1");

                    if (query.getCount() > 0) {
                        z = true;
                    }

                    query.close();
                }

                // An existing row for this URL skips both the insert and the added notification.
                if (z == false) {
                    String str7 = (String) this.primaryArg;

                    Subscription subscription = new Subscription(-1L, str7, "", str6, 0L,
                            345600L);
                    PlayerUtils.getSubscriptionStorage().getClass();

                    AdblockController.insertSubscription(subscription);

                    // Listeners hear of the new subscription only while ad blocking is enabled;
                    // the row is stored either way.
                    if (AdBlockPrefs.isAdBlockEnabled()) {
                        SubscriptionNotifier.notifyAdded(subscription, 0);
                    }
                }

                return null;

            case 2:
                // Starting values that onPostExecute reads unless the probe changes them:
                // available false, supported true.
                final BooleanPair pair = new BooleanPair();
                pair.first = new AtomicBoolean(false);
                pair.second = new AtomicBoolean(true);

                final MediaProbe holder = new MediaProbe(
                        new DispatchAdapter(this, 25),
                        9
                );

                final DownloadItem item = (DownloadItem) this.secondaryArg;
                holder.resolveAsync(item, (ListingOptions) item.source, ExecutorHolder.networkCpuPool, pair);
                // Blocks on the probe's latch with the limit of 1000 before returning the pair,
                // whatever the probe has set by then.
                holder.awaitLatch(1000L);

                return pair;

            case 3:
                final MigrationParams params = (MigrationParams) this.secondaryArg;
                Exception exception = null;

                try {
                    // The first message goes out before the size scan, so it is shown while
                    // computeFolderSize walks the files.
                    publishProgress(new String[]{
                            ResourceStrings.getStringResource(R.string.migrationCalculatingSizeMsg)
                    });

                    computeFolderSize();

                    Activity activity = (Activity) params.activity;
                    String folderName = (String) params.folderName;
                    ContentResolver contentResolver = activity.getContentResolver();
                    FileDeleter fileDeleter = (FileDeleter) this.primaryArg;
                    ObjectAdapter progressAdapter = new ObjectAdapter(this);

                    MigrationJob job = new MigrationJob();
                    job.contentResolver = contentResolver;
                    job.source = fileDeleter;
                    job.targetDir = new File(folderName);
                    job.targetAllowed = Checks.isAllowed(fileDeleter, new File(folderName));
                    job.progressListener = progressAdapter;
                    job.run();

                    // After files are moved, configuration is reloaded, using the premium variant
                    // when a passcode is set.
                    if (Passcode.hasPasscode()) {
                        AppUtils.loadPremiumConfig((Activity) params.activity);
                    } else {
                        AppUtils.loadAppConfig((Activity) params.activity);
                    }

                    MediaStoreHelper downloadManager = MyApplication.getInstance()
                            .getDownloadManager();

                    String str3 = folderName;

                    downloadManager.getClass();
                    Handler handler = AppThreads.mainHandler;
                    // Removing .nomedia before the scan lets the media scanner index the new
                    // folder; a missing file is harmless because File.delete just returns false.
                    new File(str3, ".nomedia").delete();
                    downloadManager.scanDirectory(str3);
                } catch (final Exception ex) {
                    exception = ex;

                    Logger2.logError(exception);
                }

                return exception;

            case 4:
                try {
                    NotificationHelper.startService(
                            (Context) this.primaryArg);
                } catch (CheckedFailure checkedFailure) {
                    return checkedFailure.value;
                } catch (RetryException retryException) {
                    return retryException.value;
                }

                return 0;

            default:
                try {
                    HttpRequest httpRequest = new HttpRequest();

                    final String str4 = (String) this.primaryArg;
                    httpRequest.url = new URL(str4);
                    // Caches are off so each check reads the current update file.
                    httpRequest.useCaches = false;

                    final ConnectionResult execute2 = httpRequest.execute();
                    // Any status other than 200 gives no stream and a null result, which clears
                    // the stored URL in onPostExecute.
                    final InputStream openInputStream2 = execute2.getStatusCode() == 200 ? execute2.openInputStream() : null;

                    if (openInputStream2 == null) {
                        return null;
                    }

                    String str7;

                    try {
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(openInputStream2));

                        String str5;

                        try {
                            str5 = reader.readLine();
                        } catch (Throwable th) {
                            try {
                                reader.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }

                            throw th;
                        }

                        reader.close();

                        if (str5 == null) {
                            str7 = null;
                        } else {
                            // The first line needs at least two space-separated tokens; with
                            // fewer, nextToken throws NoSuchElementException, which the outer
                            // catch logs before returning null, so a line holding only the marker
                            // word yields null.
                            final StringTokenizer stringTokenizer = new StringTokenizer(str5, " ");

                            final String nextToken = stringTokenizer.nextToken();
                            final String nextToken2 = stringTokenizer.nextToken();

                            if (nextToken.equals("deadbeef") && ((AppUtils
                                    .isHttpOrHttpsUrl(nextToken2)) || (com.bumptech.glide.c_2.E(nextToken2) && nextToken2.startsWith("market://")))) {
                                str7 = nextToken2;
                            } else {
                                str7 = null;
                            }
                        }
                    } catch (Throwable th) {
                        try {
                            openInputStream2.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }

                        throw th;
                    }

                    openInputStream2.close();

                    return str7;
                } catch (Exception e3) {
                    // Network, read and tokenizer failures all end here as a logged null.
                    Logger2.logError(e3);

                    return null;
                }
        }
    }

}
