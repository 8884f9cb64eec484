/*
 * Runs one download made of several files. Each unfinished file gets its own FileDownloadTask on a
 * shared executor, and the parent thread polls their futures in order. The file rows are
 * registered in the cache and database before anything starts. tasks, files, executor and
 * maxAttempts are not set by the constructor and must be assigned before download runs. The first
 * failing file decides the result; any failure shuts the executor down, which ends every loop
 * here.
 */
package app.download3;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import models.DownloadInfo;

import app.database2.InsertRow;

import app.pool.LongRange;

import logging.Logger2;

import mappers.DownloadFileRows;

import registry.AdblockManager;

import registry.DownloadRegistry;

import registry.MigrationBatch;

import callbacks.ParentListener;

import dblock.DatabaseLock;

import app.http.SerializableRequest;

public final class MultiFileDownloadTask extends DownloadTask {
	public ArrayList tasks;
	public long maxAttempts;
	public DownloadControl callback;
	public ExecutorService executor;
	public List files;
	public FileDownloadTask firstFailure;

	public MultiFileDownloadTask(String name, long id, SerializableRequest request, String path, long totalSize, int bufferSize, DownloadControl control) {
		super(name, id, request, path, totalSize, bufferSize, control);
	}

	@Override
	public final boolean canStart() {
		// Every child must be able to start; an empty task list gives true.
		Object checker;
		Iterator iter = tasks.iterator();
		while (iter.hasNext()) {
			checker = iter.next();
			if (!((FileDownloadTask) checker).canStart()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean hasError() {
		return super.hasError() || firstFailure != null;
	}

	@Override
	public final LongRange getResult() {
		// A failing file's own result comes first. A MalformedURLException gives 2013, and any
		// other state gives 1000.
		if (firstFailure != null) {
			return firstFailure.getResult();
		}
		if (error != null) {
			return new LongRange(error instanceof MalformedURLException ? 2013 : 1000, "");
		}
		return new LongRange(1000, "");
	}

	@Override
	public final String describe() {
		return "Download: " + id;
	}

	@Override
	public final boolean isActive() {
		// Shutting down the executor, as onFailure in any task does, turns this false.
		return super.isActive() && !executor.isShutdown() && !executor.isTerminated();
	}

	@Override
	public final void download() {
		try {
			registerFiles();
			List list = files;
			ArrayList toStart = new ArrayList(list.size());
			for (Object task : list) {
				if (!((DownloadInfo) task).finished) {
					toStart.add(task);
				}
			}
			ArrayList futureList = new ArrayList(toStart.size());
			// Submission stops as soon as the download becomes inactive.
			for (int i = 0; i < toStart.size() && isActive(); i++) {
				// Every file task shares this download's id and executor, and reports its failure
				// back through the ParentListener to firstFailure.
				FileDownloadTask t = new FileDownloadTask(executor, id, (DownloadInfo) toStart.get(i), bufferSize, maxAttempts, new ParentListener(this, 26));
				tasks.add(t);
				futureList.add(executor.submit(t));
			}
			waitForTasks(futureList);
		} catch (Exception e) {
			onFailure(e);
		}
	}

	public final void registerFiles() {
		DownloadRegistry registry = AdblockManager.getInstance();
		// Registration is skipped when the first file's id is already registered. An empty list
		// enters the block but queues nothing.
		if (files.size() <= 0 || !registry.isRegistered(((DownloadInfo) files.get(0)).id)) {
			List list = files;
			synchronized (DatabaseLock.LOCK) {
				MigrationBatch batch = new MigrationBatch();
				for (Object file : list) {
					DownloadInfo info = (DownloadInfo) file;
					// Files already in the cache are not inserted again.
					if (!registry.cache.contains(info)) {
						registry.cache.add(info);
						batch.add(new InsertRow("download_files", DownloadFileRows.toValues(info)));
					}
				}
				if (batch.hasOperations()) {
					registry.dbThread.enqueue(batch);
				}
			}
		}
	}

	public final void onFailure(Exception e) {
		Logger2.log(e);
		error = e;
		control.fail();
		executor.shutdownNow();
	}

	public final void waitForTasks(ArrayList futureList) {
		// Waits on the oldest future 100 ms at a time, rechecking isActive between waits, and
		// removes futures in submission order. A task that threw is reported through onFailure. An
		// interrupt only shuts the executor down, without storing an error.
		while (futureList.size() > 0) {
			try {
				if (!isActive()) {
					return;
				}
				try {
					((Future) futureList.get(0)).get(100, TimeUnit.MILLISECONDS);
					futureList.remove(0);
				} catch (TimeoutException e) {
				}
			} catch (InterruptedException e2) {
				executor.shutdownNow();
				return;
			} catch (Exception e3) {
				onFailure(e3);
				return;
			}
		}
	}
}
