/*
 * Background task that checks one SerializableRequest for a ResourceDispatcher and decides how the
 * dispatcher should handle what it finds. doInBackground fetches the response with a 3-second cap
 * and keeps only a 200 status. It stores the MIME type and content length in a FetchResult and
 * disconnects the connection afterwards. onPostExecute then routes successful audio or video
 * results to one of the dispatcher's calls: onResourceFound, downloadFile, fetchAsync or
 * fetchViaBrowser. The dispatcher is held weakly, so once it is collected the task does nothing,
 * and cancelAndRemove prunes finished tasks from the dispatcher's asyncTasks list.
 */
package app.resource;

import android.os.AsyncTask;

import options.RequestOptions;
import app.detect.MimeDetector;
import app.format.FormatRegistry;
import app.http.ConnectionResult;
import app.http.SerializableRequest;
import logging.Logger2;
import app.media4.MediaUtils;
import app.player.PlayerUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ResponseFetchTask extends AsyncTask {
	public static final int defaultValue = 0;

	public final SerializableRequest request;
	/**
	 * Weak, so a pending task does not keep its dispatcher alive; every use checks for null first.
	 */
	public final WeakReference ownerRef;
	/**
	 * Passed unchanged to whichever dispatcher callback onPostExecute chooses.
	 */
	public final RequestOptions listener;

	public ResponseFetchTask(ResourceDispatcher owner, SerializableRequest request, RequestOptions listener) {
		this.request = request;
		this.ownerRef = new WeakReference(owner);
		this.listener = listener;
	}

	/**
	 * Prefers the declared MIME type, but keeps an application/ type only when PlayerUtils maps it
	 * to an extension that FormatRegistry supports. In every other case, for example an
	 * application/ type with no mapped extension, the type is detected from the response instead.
	 */
	public static String getMimeType(ConnectionResult response) {
		String mimeType = response.getMimeType();
		if (com.bumptech.glide.c_2.F(mimeType)) {
			mimeType = null;
		} else if (mimeType.startsWith("application/")) {
			String extension = PlayerUtils.getExtensionForMime(mimeType);
			if (extension == null || !FormatRegistry.isSupported(extension)) {
				mimeType = null;
			}
		}

		if (mimeType != null) {
			return mimeType;
		} else {
			// No usable header type: detect it from the response itself
			try {
				MimeDetector detector = MimeDetector.instance;
				MimeDetector current;
				// Reads the shared detector instance under the class lock, and detection runs on
				// that copy.
				synchronized (MimeDetector.class) {
					current = MimeDetector.instance;
				}
				// Any exception during detection is logged and gives null, so callers must handle
				// a null MIME type.
				mimeType = current.detect(new ResponseCallable(response, 1));
			} catch (Exception e) {
				Logger2.logException(e);
				mimeType = null;
			}

			return mimeType;
		}
	}

	public final ConnectionResult fetchResponse()
			throws InterruptedException, ExecutionException, TimeoutException {
		// The ResponseCallable built over this task performs the actual connection on the worker
		// thread.
		final ResponseCallable callable = new ResponseCallable(this, 0);
		// abandoned records that the caller has given up, and pending holds the connection, so
		// whichever thread acts last can still disconnect it.
		final AtomicBoolean abandoned = new AtomicBoolean(false);
		final AtomicReference<ConnectionResult> pending = new AtomicReference<>();
		// Each call creates a new single-thread executor, shut down afterwards, and waits at most
		// 3000 ms. On timeout, the fetch is cancelled and any connection it returns is disconnected.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<ConnectionResult> future = executor.submit(new Callable<ConnectionResult>() {
			@Override
			public ConnectionResult call() throws Exception {
				ConnectionResult result = (ConnectionResult) callable.call();
				pending.set(result);
				// If the timeout fired before the connection returned, the worker disconnects it
				// itself, because the caller has already left.
				if (abandoned.get()) {
					discardPending(pending);
				}
				return result;
			}
		});
		try {
			// An exception thrown by the fetch arrives as ExecutionException and goes straight to
			// the caller, where handleError unwraps it.
			return future.get(3000L, TimeUnit.MILLISECONDS);
		} catch (TimeoutException | InterruptedException e) {
			abandoned.set(true);
			// cancel(true) interrupts the worker; a result it still produces is caught by the
			// abandoned check.
			future.cancel(true);
			discardPending(pending);
			throw e;
		} finally {
			// shutdown accepts no new tasks but lets a running fetch finish, so the worker thread
			// ends after it.
			executor.shutdown();
		}
	}

	private static void discardPending(AtomicReference<ConnectionResult> pending) {
		// getAndSet(null) makes sure the connection is disconnected at most once, even when both
		// threads race here.
		ConnectionResult response = pending.getAndSet(null);
		if (response != null) {
			response.disconnect();
		}
	}

	/**
	 * Unwraps an ExecutionException to its cause and then stays silent for socket timeouts,
	 * timeouts and interruptions; anything else is logged, for example an IOException wrapped in
	 * ExecutionException.
	 */
	public final void handleError(Exception error) {
		if (error instanceof ExecutionException && error.getCause() instanceof Exception) {
			error = (Exception)error.getCause();
		}

		String url = this.request.url;
		if (error instanceof SocketTimeoutException) {
			return;
		} else if (error instanceof TimeoutException) {
			return;
		} else if (error instanceof InterruptedException) {
			return;
		} else {
			Logger2.logException(error);
		}
	}

	/**
	 * Cancels this task if it is not already cancelled and removes it from the owner's list, then
	 * also removes every other task that has finished or been cancelled. Nothing happens once the
	 * owner has been collected. Its callers, onCancelled and onPostExecute, run on the main thread
	 * under AsyncTask.
	 */
	public final void cancelAndRemove() {
		if (this.ownerRef.get() != null) {
			ResourceDispatcher owner = (ResourceDispatcher)this.ownerRef.get();
			if (!this.isCancelled()) {
				this.cancel(true);
			}

			ArrayList tasks = owner.asyncTasks;
			tasks.remove(this);
			// Matches are collected first and removed afterwards, so the list is not changed while
			// it is being iterated.
			ArrayList finished = new ArrayList();
			Iterator iterator = tasks.iterator();

			while(iterator.hasNext()) {
				ResponseFetchTask task = (ResponseFetchTask)iterator.next();
				if (task.getStatus() == Status.FINISHED || task.isCancelled()) {
					finished.add(task);
				}
			}

			tasks.removeAll(finished);
			return;
		}
	}

	@Override
	public final Object doInBackground(Object[] params) {
		SerializableRequest request = this.request;
		ConnectionResult response = null;
		FetchResult result = null;

		try {
			try {
				if (this.isCancelled() || this.ownerRef.get() == null) {
					return new FetchResult(false, request, "", 0L);
				}

				response = this.fetchResponse();
				// Any status other than 200, for example 206 or 404, gives a failed result.
				if (response.getStatusCode() != 200) {
					response.getStatusCode();
					result = new FetchResult(false, request, "", 0L);
				} else {
					// The content length is stored as reported; onPostExecute treats a negative
					// value as unknown and does not skip on size.
					result = new FetchResult(true, this.request, getMimeType(response), response.getContentLength());
				}
			} catch (TimeoutException | InterruptedException e) {
				// Timeouts and interruptions are expected and not reported
			} catch (Exception e) {
				this.handleError(e);
			}
		} catch (Throwable e) {
			if (response != null) {
				response.disconnect();
			}
			throw e;
		}

		// On the normal path the connection is disconnected only after getMimeType has finished
		// with the response.
		if (response != null) {
			response.disconnect();
		}

		// Timeouts, interruptions and logged errors leave result null, which becomes a failed
		// result here.
		return result != null ? result : new FetchResult(false, request, "", 0L);
	}

	@Override
	public final void onCancelled() {
		this.cancelAndRemove();
	}

	@Override
	public final void onPostExecute(Object value) {
		Reference ref = this.ownerRef;
		FetchResult result = (FetchResult)value;
		// Failed results, cancelled tasks and collected owners skip everything below,
		// cancelAndRemove included.
		if (!this.isCancelled() && ref.get() != null && result.success) {
			String mimeType = result.mimeType;
			handled: {
				if (com.bumptech.glide.c_2.E(mimeType) && (PlayerUtils.isVideoMimeType(mimeType) || PlayerUtils.isAudioMimeType(mimeType))) {
					ResourceDispatcher dispatcher = (ResourceDispatcher)ref.get();
					SerializableRequest resultRequest = result.request;
					// True when MediaUtils reports any source type other than 14.
					boolean isOtherSource = MediaUtils.getVideoSourceType(resultRequest.url) != 14;
					String resultUrl = resultRequest.url;
					streamManifest: {
						// For source type 14, an m3u8 or mpd MIME type leaves this block for the
						// manifest handling below; any other media type ends at onResourceFound
						// unless the size rule skips it first.
						if (!isOtherSource) {
							String currentMime = result.mimeType;
							String extension;
							if (com.bumptech.glide.c_2.E(currentMime)) {
								extension = PlayerUtils.getExtensionForMime(currentMime);
							} else {
								extension = null;
							}

							if (extension != null && extension.equalsIgnoreCase("m3u8")) {
								break streamManifest;
							}

							currentMime = result.mimeType;
							if (com.bumptech.glide.c_2.E(currentMime)) {
								extension = PlayerUtils.getExtensionForMime(currentMime);
							} else {
								extension = null;
							}

							if (extension != null && extension.equalsIgnoreCase("mpd")) {
								break streamManifest;
							}

							// The size skip applies only while the dispatcher is running: a known
							// length below CacheLimits.MAX_CACHE_BYTES ends handling, while
							// unknown lengths and larger files go on.
							if (((ResourceDispatcher)ref.get()).isRunning) {
								currentMime = result.mimeType;
								if (com.bumptech.glide.c_2.E(currentMime) && (PlayerUtils.isVideoMimeType(currentMime) || PlayerUtils.isAudioMimeType(currentMime))) {
									long contentLength = result.contentLength;
									if (contentLength >= 0L) {
										// Small media files are skipped
										if (contentLength < CacheLimits.MAX_CACHE_BYTES) {
											break handled;
										}
									} else {
										int mode = CacheLimits.DEFAULT_MODE;
									}
								}
							}

							// The cache entry's resource and key go to the listener, and the URL
							// as cleaned by RuleApplier is added to blockedHosts before the
							// callback.
							CacheEntry entry = dispatcher.cacheStore.obtain(resultUrl, null, null);
							String cleanedUrl = RuleApplier.applyRulesToUrl(resultUrl);
							dispatcher.blockedHosts.add(cleanedUrl);
							dispatcher.listener.onResourceFound(result, entry.resource, entry.key, this.listener);
							break handled;
						}
					}

					// Reached both for other source types, which go to downloadFile, and for
					// source type 14 manifests, where m3u8 goes to fetchAsync and mpd to
					// fetchViaBrowser.
					if (MediaUtils.getVideoSourceType(resultUrl) != 14) {
						dispatcher.downloadFile(resultRequest, this.listener);
					} else {
						String currentMime = result.mimeType;
						String extension;
						if (com.bumptech.glide.c_2.E(currentMime)) {
							extension = PlayerUtils.getExtensionForMime(currentMime);
						} else {
							extension = null;
						}

						if (extension != null && extension.equalsIgnoreCase("m3u8")) {
							dispatcher.fetchAsync(resultRequest, this.listener);
							break handled;
						}

						currentMime = result.mimeType;
						if (com.bumptech.glide.c_2.E(currentMime)) {
							extension = PlayerUtils.getExtensionForMime(currentMime);
						} else {
							extension = null;
						}

						if (extension != null && extension.equalsIgnoreCase("mpd")) {
							dispatcher.fetchViaBrowser(resultRequest, this.listener);
						}
					}
				}
			}

			// Runs for every successful result, whether or not a dispatcher call was made.
			this.cancelAndRemove();
		}

	}
}
