/*
 * Base thread for one download. The constructor decides whether gzip may be requested, and run
 * lowers the thread priority and calls the subclass's download. Shared helpers copy data in chunks
 * while the task stays active. Each written chunk is added to the DownloadControl's byte count,
 * and the first one, unless stopped, triggers onStarted. interrupt closes the current response
 * under the object's lock, which FileDownloadTask also holds when it stores a new one.
 * buildErrorResult turns the stored error into a result code for getResult.
 */
package app.download3;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.regex.Pattern;

import app.http.ConnectionResult;

import app.http.SerializableRequest;

import app.player.PlayerUtils;

import app.pool.LongRange;

import utils.AppUtils;

import mime.MimeTypeChecker;

import mime.ResourceType;

import errors.DownloadException;

import units.ByteUnit;

public abstract class DownloadTask extends DownloadWorker {
       public Exception error;
       public final boolean allowGzip;
       public final long id;
       public final String filePath;
       public final long totalSize;
       public final int bufferSize;
       public final SerializableRequest request;
       public ConnectionResult response;
       public final DownloadControl control;
       // stopped is declared in DownloadWorker, where MediaDownloadTask reads it.
       public boolean startedNotified = false;

       public abstract String describe();
       public abstract void download();
       public abstract boolean canStart();
       public abstract LongRange getResult();

       public DownloadTask(String name, long id, SerializableRequest request, String path, long totalSize, int bufferSize, DownloadControl control) {
               // The thread name joins name and id; for example, FileDownloadTask and 42 give
               // FileDownloadTask-42.
               super(name + "-" + id);
               boolean gzip = false;
               this.id = id;
               this.request = request;
               this.filePath = path;
               this.totalSize = totalSize;
               this.bufferSize = bufferSize;
               String fileName = PlayerUtils.decodeUrlKey(request.url);
               // Gzip is only requested for files that are not known, not archives and match no exclusion pattern
               if (!MimeTypeChecker.isKnownExtension(fileName) && MimeTypeChecker.extensionMap.get(fileName.toLowerCase()) != ResourceType.ARCHIVE) {
                       String lowerName = fileName.toLowerCase();
                       Iterator iterator = MimeTypeChecker.gzipExcludePatterns.iterator();
                       // The loop sets gzip only when the iterator runs out without any pattern
                       // matching the lower-cased name; the first match ends it with gzip still
                       // false.
                       do {
                               if (!iterator.hasNext()) {
                                       gzip = true;
                                       break;
                               }
                       } while (!((Pattern) iterator.next()).matcher(lowerName).matches());
               }
               this.allowGzip = gzip;
               this.control = control;
       }

       public void onStarted() {
       }

       /**
        * Bytes are always added to the control; onStarted runs at most once, on the first progress
        * seen while not stopped.
        */
       public final void onProgress(long deltaBytes) {
               this.control.addBytes(deltaBytes);
               if (!this.startedNotified && !this.stopped) {
                       onStarted();
                       this.startedNotified = true;
               }
       }

       public boolean isActive() {
               // Active means not interrupted, not stopped by the control, and the control's state
               // equal to 1; the read and copy loops check this between chunks.
               return (isInterrupted() || this.control.isStopped()) ? false : this.control.getState() == 1;
       }

       /**
        * Synchronized with the store of a new response in FileDownloadTask.connect, so a call from
        * another thread closes whichever connection is current.
        */
       public final synchronized void closeResponse() {
               if (this.response != null) {
                       this.response.disconnect();
               }
       }

       @Override
       public final void interrupt() {
               super.interrupt();
               closeResponse();
       }

       public boolean hasError() {
               return this.error != null;
       }

       public final LongRange buildErrorResult() {
               Integer r2;
               if (this.error instanceof DownloadException) {
                       r2 = ((DownloadException) this.error).code;
                       return new LongRange(r2, ((DownloadException) this.error).message);
               } else if (this.error instanceof IOException) {
                       BigInteger avail = AppUtils.getAvailableBytes(this.filePath);
                       // An I/O failure with at least one megabyte free at the file's path gives
                       // 1001. Less space, or unknown space when null comes back, gives 1006.
                       if (avail != null && avail.compareTo(BigInteger.valueOf(ByteUnit.MEGA_BYTE.bytes)) >= 0) {
                               r2 = Integer.valueOf(1001);
                       } else {
                               r2 = Integer.valueOf(1006);
                       }
                       return new LongRange(r2, "");
               } else {
                       // Errors of any other type give null, and FileDownloadTask.getResult then
                       // falls back to 1008.
                       return null;
               }
       }

       public final void copyStream(InputStream from, RandomAccessFile to, ChunkListener chunkListener) throws IOException, DownloadException {
               byte[] buffer = new byte[this.bufferSize];
               int readBytes = readChunk(from, buffer);
			   // readChunk returns 0 at end of stream or once the task is inactive, which ends the
			   // loop quietly. It returns -1 on an I/O error or a null stream.
			   for (;readBytes > 0 && isActive();) {
                               to.write(buffer, 0, readBytes);
                               chunkListener.onChunk(readBytes);
                               onProgress(readBytes);
                               readBytes = readChunk(from, buffer);
                       }
		
               // Only -1, or a connection loss flagged by the control, turns the end of copying
               // into error 2000.
               if (readBytes == -1) {
                       throw new DownloadException("Connection lost: " + this.request.url, 2000);
               } else if (this.control.hasLostConnection()) {
                       throw new DownloadException("Connection lost: " + this.request.url, 2000);
               }
       }

       /**
        * Fills the whole buffer unless the stream ends or the task turns inactive. With 8192
        * bytes, reads of 5000 and 3192 return 8192; a stream ending after 1000 returns 1000, and
        * the next call returns 0.
        */
       public final int readChunk(InputStream from, byte[] buffer) {
               if (from == null) {
                       return -1;
               }
               try {
                       int numRead = 0;
                       while (isActive() && numRead < buffer.length) {
                               int read = from.read(buffer, numRead, buffer.length - numRead);
                               if (read <= 0) {
                                       break;
                               }
                               numRead += read;
                       }
                       return numRead;
               } catch (SocketTimeoutException e) {
                       // Timeouts and other I/O errors are both reported as -1 rather than thrown.
                       describe();
                       return -1;
               } catch (IOException e2) {
                       describe();
                       return -1;
               }
       }

       @Override
       public final void run() {
               // 10 is Android's background thread priority.
               android.os.Process.setThreadPriority(10);
               download();
       }
}
