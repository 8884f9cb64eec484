package app.download3;

import java.io.File;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

import app.http.ConnectionResult;
import app.http.SerializableRequest;
import app.pool.LongRange;
import errors.DownloadException;
import logging.Logger2;

/**
 * Reads the whole body of an already open response into the file, from its first byte.
 */
public final class SinglePartDownloadTask extends DownloadTask {

    public ConnectionResult connection;
    private long written;

    public SinglePartDownloadTask(String name, long id, SerializableRequest request, String path, long totalSize, int bufferSize, DownloadControl control) {
        super(name, id, request, path, totalSize, bufferSize, control);
    }

    @Override
    public String describe() {
        return "Download: " + id;
    }

    /** The body is read from its start each time, so nothing has to be resumed. */
    @Override
    public boolean canStart() {
        return true;
    }

    @Override
    public LongRange getResult() {
        LongRange result = buildErrorResult();
        return result != null ? result : new LongRange(1000, "");
    }

    @Override
    public void download() {
        ConnectionResult response;
        synchronized (this) {
            response = connection;
            this.response = connection;
        }
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (RandomAccessFile output = new RandomAccessFile(filePath, "rw")) {
            output.setLength(0L);
            copyStream(response.openInputStream(), output, bytes -> written += bytes);
            // A body shorter than the announced size means the connection broke off.
            if (isActive() && totalSize > 0 && written < totalSize) {
                throw new DownloadException("Connection lost: " + request.url, 2000);
            }
            if (isActive() && written == 0) {
                throw new DownloadException(2014);
            }
        } catch (InterruptedIOException e) {
            // a stopped download ends without an error
        } catch (Exception e) {
            Logger2.log(e);
            error = e;
            control.fail();
        } finally {
            closeResponse();
        }
    }
}
