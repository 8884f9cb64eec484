package app.download3;

import android.os.SystemClock;

import java.io.File;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

import aj.SegmentRange;
import app.http.ConnectionResult;
import app.http.SerializableRequest;
import app.pool.LongRange;
import c3.ChunkFetcher;
import errors.DownloadException;
import logging.Logger2;

/**
 * Fetches one part of a multi-part download with byte-range requests and writes it in place. The
 * part's chunks lie every range.nextChunkOff bytes from range.chunkStart, each range.chunkSize
 * long; the progress in the range is saved so that a later run goes on where this one stopped.
 */
public final class PartDownloadTask extends DownloadTask {

    private static final long SAVE_INTERVAL_MILLIS = 1000L;

    public SegmentRange range;
    public LengthListener lengthListener;
    /** Tries per range request. */
    public long chunkSize;
    public ChunkFetcher fetcher;
    private long lastSave;

    public PartDownloadTask(String name, long id, SerializableRequest request, String path, long totalSize, int bufferSize, DownloadControl control) {
        super(name, id, request, path, totalSize, bufferSize, control);
    }

    public SerializableRequest getRequest() {
        return request;
    }

    @Override
    public String describe() {
        return "Download: [" + id + ", " + range.partId + "p]";
    }

    /** A part keeps its position, so it can always go on. */
    @Override
    public boolean canStart() {
        return true;
    }

    @Override
    public LongRange getResult() {
        LongRange result = buildErrorResult();
        return result != null ? result : new LongRange(1000, "");
    }

    /** The next byte to fetch, moved to the start of the next chunk when the current one is done. */
    private long nextPosition() {
        long pos = range.chunkPos;
        long offset = (pos - range.chunkStart) % range.nextChunkOff;
        if (offset >= range.chunkSize) {
            pos += range.nextChunkOff - offset;
        }
        return pos;
    }

    @Override
    public void download() {
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (RandomAccessFile output = new RandomAccessFile(filePath, "rw")) {
            byte[] buffer = new byte[bufferSize];
            while (isActive()) {
                long pos = nextPosition();
                if (pos >= totalSize) {
                    break;
                }
                long chunkBegin = pos - (pos - range.chunkStart) % range.nextChunkOff;
                long end = Math.min(chunkBegin + range.chunkSize, totalSize) - 1;
                ConnectionResult response = fetcher.fetch(pos, end, chunkSize);
                synchronized (this) {
                    this.response = response;
                }
                // A server that answers a range with the whole file cannot be read in parts.
                if (response.getStatusCode() != 206) {
                    stopped = true;
                    return;
                }
                InputStream input = response.openInputStream();
                output.seek(pos);
                while (isActive() && pos <= end) {
                    int read = readChunk(input, buffer);
                    if (read <= 0) {
                        break;
                    }
                    int count = (int) Math.min(read, end - pos + 1);
                    output.write(buffer, 0, count);
                    pos += count;
                    synchronized (range) {
                        range.chunkPos = pos;
                        range.downloadedBytes += count;
                    }
                    onProgress(count);
                    saveProgress(false);
                }
                closeResponse();
            }
            if (isActive() && control.hasLostConnection()) {
                throw new DownloadException("Connection lost: " + request.url, 2000);
            }
        } catch (InterruptedIOException | InterruptedException e) {
            // a stopped download ends without an error
        } catch (Exception e) {
            Logger2.log(e);
            error = e;
            control.fail();
        } finally {
            closeResponse();
            saveProgress(true);
            lengthListener.onLength(range.downloadedBytes);
        }
    }

    private void saveProgress(boolean force) {
        long now = SystemClock.elapsedRealtime();
        // A periodic save waits while the database queue is too full (the saver's isCancelled).
        if (force || (now - lastSave >= SAVE_INTERVAL_MILLIS && !fetcher.canceller.isCancelled())) {
            lastSave = now;
            ki.AdblockManager.segmentRanges().save(range);
        }
    }
}
