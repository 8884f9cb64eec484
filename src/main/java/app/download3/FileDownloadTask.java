/*
 * Downloads one file of a multi-file download into a RandomAccessFile, writing from the offset
 * already downloaded. It resumes with a range request only while the server answers 206 and the
 * total size is known. connect retries failed attempts, and each response updates the resume flag
 * and size. Changes to the finished flag, the resume flag and the size are written to the registry
 * cache and queued for the database. On failure the task records itself as the owner's first
 * failure and shuts down the shared executor, which makes the owner and the other files stop.
 */
package app.download3;

import android.content.ContentValues;

import app.ads3.ObjectAdapter;

import database.DatabaseOperationThread;

import app.http.ConnectionResult;

import app.http.ContentRange;

import app.http.HttpRequest;

import app.http.SerializableRequest;

import app.network.http.DefaultRequest;

import app.pool.LongRange;

import app.ui.files.ChunkCallback;

import app.util2.CommonUtils;

import models.DownloadInfo;

import logging.Logger2;

import progress.ProgressNotifier;

import paths.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import registry.AdblockManager;

import registry.DownloadRegistry;

import registry.UpdateFinishedOperation;

import registry.UpdateResumeOperation;

import registry.UpdateSizeOperation;

import callbacks.ParentListener;

import dblock.DatabaseLock;

import errors.DownloadException;

public final class FileDownloadTask extends DownloadTask {
	public final DownloadInfo task;
	public final long maxAttempts;
	public final ProgressNotifier progressNotifier;
	/**
	 * Shared with the sibling file tasks; onFailure shuts it down through this reference.
	 */
	public final WeakReference executorRef;
	public final ParentListener parent;
	
	public FileDownloadTask(ExecutorService executor, long id, DownloadInfo task, int bufferSize, long maxAttempts, ParentListener parent) {
		super("FileDownloadTask", id, task.request, task.filePath, task.totalSize, bufferSize, parent);
		this.executorRef = new WeakReference(executor);
		this.task = task;
		this.maxAttempts = maxAttempts;
		this.parent = parent;
		// describe reads task, so task must be assigned before this line.
		this.progressNotifier = new ProgressNotifier(describe(), new ObjectAdapter(this));
	}

	@Override
	public final boolean canStart() {
		// A file can start if it can resume, or if nothing of it has been downloaded yet.
		return canResume() || task.downloaded == 0;
	}

	@Override
	public final LongRange getResult() {
		Integer code;
		String text;
		// With no stored error, or one buildErrorResult does not map, the result is 1008.
		LongRange result = buildErrorResult();
		if (result == null) {
			code = Integer.valueOf(1008);
			text = "";
		} else {
			return result;
		}
		return new LongRange(code, text);
	}

	@Override
	public final String describe() {
		return "Download: [" + task.id + ", " + task.fileId + "f]";
	}

	@Override
	public final void download() {
		DownloadInfo task = this.task;
		ProgressNotifier progressNotifier = this.progressNotifier;
		RandomAccessFile output = null;
		try {
			// Files already marked finished are skipped, though the finally block still runs.
			if (isActive() && !task.finished) {
				// Partial data that cannot be resumed fails with 1008 before any connection is
				// made.
				if (task.downloaded > 0 && !canResume()) {
					onFailure(new DownloadException(1008));
					return;
				}
				ConnectionResult response = connect(task.downloaded);
				// A 200 answer to a range request turns resume off, so a partial file then fails
				// here with 1008.
				updateResumeSupport(response);
				if (task.downloaded > 0 && !canResume()) {
					onFailure(new DownloadException(1008));
					return;
				}
				new File(PathUtils.getParentDirectory(filePath)).mkdirs();
				output = new RandomAccessFile(task.filePath, "rw");
				// Existing bytes are kept and new ones follow them. When resume is off, downloaded
				// is 0 at this point, because the checks above returned otherwise.
				output.seek(task.downloaded);
				if (canResume()) {
					downloadResumable(response.openInputStream(), output);
				} else {
					downloadFull(response.openInputStream(), output);
				}
			}
		} catch (InterruptedIOException | InterruptedException e) {
			// an interrupted download ends without being reported as a failure
		} catch (Exception e2) {
			onFailure(e2);
		} finally {
			// Runs on every path, including the early returns: the notifier is finished, the file
			// closed and the response disconnected.
			progressNotifier.finish();
			if (output != null) {
				try {
					output.close();
				} catch (IOException e3) {
				}
			}
			closeResponse();
		}
	}

	/**
	 * Each attempt closes the previous response and asks for data from skipBytes onward. 200 or
	 * 206 returns at once, and any other code outside the retried ones throws at once. A status of
	 * -1 or an IOException counts as one attempt and retries without waiting. For example, with
	 * maxAttempts 3 and three 503 answers, about fifteen seconds pass before error 2004.
	 */
	public final ConnectionResult connect(long skipBytes) throws InterruptedIOException, InterruptedException, DownloadException {
		SerializableRequest ri = this.request;
		int retries = 0;
		// 5xx answers wait five seconds before the next attempt
		while (((long) retries) < this.maxAttempts && isActive() && CommonUtils.isDownloadInterfaceSupported()) {
			try {
				closeResponse();
				HttpRequest httpRequest = new DefaultRequest();
				httpRequest.applyResponse(ri);
				// The q values make gzip preferred and plain identity the fallback.
				String str = allowGzip ? "gzip;q=1.0, identity;q=0.5" : "identity";
				httpRequest.acceptEncoding = str;
				httpRequest.rangeStart = skipBytes;
				ConnectionResult con = httpRequest.executeAsync();
				con.waitForConnection();
				synchronized (this) {
					response = con;
				}
				int responseCode = con.getStatusCode();
				if (responseCode == -1) {
					describe();
				} else if (responseCode == 500 || responseCode == 503 || responseCode == 504) {
					describe();
					con.disconnect();
					Thread.sleep(5000);
				} else if (responseCode == 200 || responseCode == 206) {
					return con;
				} else {
					throw new DownloadException(responseCode, 0, "Invalid code received: " + responseCode + ", url: " + ri.url);
				}
			} catch (IOException e) {
				Logger2.log(e);
				describe();
			}
			retries++;
		}
		// Running out of attempts while active, or after a lost connection, is error 2004.
		// Otherwise the task was stopped, and the InterruptedIOException is swallowed by download.
		if (isActive() || control.hasLostConnection()) {
			throw new DownloadException("Unable to connect to: " + ri.url, 2004);
		}
		throw new InterruptedIOException();
	}

	public final boolean canResume() {
		// A negative total size means unknown; see updateFileSize.
		return task.resumeAllowed && task.totalSize >= 0;
	}

	/**
	 * Writes chunks until downloaded reaches totalSize. A read of 0 or -1 while active reconnects
	 * from the current offset. For example, on a 1000-byte file dropped at 600, the next request
	 * starts at byte 600.
	 */
	public final void downloadResumable(InputStream inputStream, RandomAccessFile output) throws IOException, InterruptedException, DownloadException {
		byte[] buffer = new byte[this.bufferSize];
		while (isActive() && task.downloaded < task.totalSize) {
			int bytesRead = readChunk(inputStream, buffer);
			while (bytesRead <= 0 && isActive()) {
				describe();
				ConnectionResult con = connect(task.downloaded);
				updateResumeSupport(con);
				if (task.downloaded > 0 && !canResume()) {
					// The reconnect was answered with 200 instead of 206, so the partial file
					// cannot be continued.
					throw new DownloadException(1008);
				}
				InputStream is = con.openInputStream();

				inputStream = is;
				bytesRead = readChunk(is, buffer);
			}
			if (bytesRead > 0 && isActive()) {
				output.write(buffer, 0, bytesRead);
				task.downloaded += (long) bytesRead;
				progressNotifier.notifyProgress();
				onProgress((long) bytesRead);
			}
		}
		// Stopping early leaves the file unfinished so it can be resumed later.
		if (task.downloaded == task.totalSize) {
			markFinished();
		}
	}

	public final void downloadFull(InputStream inputStream, RandomAccessFile output) throws IOException, DownloadException {
		copyStream(inputStream, output, new ChunkCallback(this, 16));
		if (isActive()) {
			markFinished();
			// A copy that completes while active with nothing downloaded still marks the file
			// finished, then fails with 2014.
			if (task.downloaded == 0) {
				throw new DownloadException(2014);
			}
		}
	}

	/**
	 * Only the first failing sibling is kept, under the ParentListener's lock. shutdownNow then
	 * stops the other file tasks and turns the owner's isActive false.
	 */
	public final void onFailure(Exception e) {
		Logger2.log(e);
		error = e;
		control.fail();
		ParentListener parent = this.parent;
		synchronized (parent) {
			MultiFileDownloadTask owner = (MultiFileDownloadTask) parent.target;
			if (owner.firstFailure == null) {
				owner.firstFailure = this;
			}
		}
		((ExecutorService) executorRef.get()).shutdownNow();
	}

	public final void markFinished() {
		task.finished = true;
		DownloadRegistry registry = AdblockManager.getInstance();
		DownloadInfo info = task;
		synchronized (DatabaseLock.LOCK) {
			// Only downloads already present in the registry cache are updated and persisted.
			if (((HashMap) registry.cache.entries).containsKey(info)) {
				registry.cache.update(info);
				DatabaseOperationThread dbThread = registry.dbThread;
				long[] keys = {info.id, info.fileId};
				ContentValues values = new ContentValues(1);
				values.put("isDownloadFinished", Boolean.valueOf(info.finished));
				dbThread.enqueue(new UpdateFinishedOperation("u", "download_files", "id=? AND fileId=?", keys, values));
			}
		}
	}

	public final void updateResumeSupport(ConnectionResult ri) {
		boolean supportsRange = ri.getStatusCode() == 206;
		// The XOR writes only on a change: a stored true with a 200 answer becomes false, while a
		// 206 answer to a stored true writes nothing.
		if (task.resumeAllowed ^ supportsRange) {
			task.resumeAllowed = supportsRange;
			DownloadRegistry registry = AdblockManager.getInstance();
			DownloadInfo info = task;
			synchronized (DatabaseLock.LOCK) {
				if (((HashMap) registry.cache.entries).containsKey(info)) {
					registry.cache.update(info);
					DatabaseOperationThread dbThread = registry.dbThread;
					long[] keys = {info.id, info.fileId};
					ContentValues values = new ContentValues(1);
					values.put("resumeAllowed", Boolean.valueOf(info.resumeAllowed));
					dbThread.enqueue(new UpdateResumeOperation("v", "download_files", "id=? AND fileId=?", keys, values));
				}
			}
		}
		updateFileSize(ri);
	}

	public final void updateFileSize(ConnectionResult ri) {
		// A known size, zero or more, is never overwritten.
		if (task.totalSize >= 0) {
			return;
		}
		ContentRange header = ContentRange.parse(ri);
		boolean hasHeader = header != null && header.totalLength != -1;
		if (hasHeader || ri.hasContentLength()) {
			// The Content-Range total is preferred because a range response's Content-Length
			// counts only the rest. For bytes 600-999/1000, the total is 1000 while Content-Length
			// is 400.
			task.totalSize = hasHeader ? header.totalLength : ri.getContentLength();
			DownloadRegistry registry = AdblockManager.getInstance();
			DownloadInfo info = task;
			synchronized (DatabaseLock.LOCK) {
				if (((HashMap) registry.cache.entries).containsKey(info)) {
					registry.cache.update(info);
					DatabaseOperationThread dbThread = registry.dbThread;
					long[] keys = {info.id, info.fileId};
					ContentValues values = new ContentValues(1);
					values.put("size", Long.valueOf(info.totalSize));
					dbThread.enqueue(new UpdateSizeOperation("p", "download_files", "id=? AND fileId=?", keys, values));
				}
			}
		}
	}
}
