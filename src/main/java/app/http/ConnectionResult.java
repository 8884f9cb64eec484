/*
 * Holds one HTTP response together with the URLs visited on the way; the response is either
 * already open in connection or still being produced by pendingTask. After an asynchronous
 * request, callers run waitForConnection first, which blocks on the task and moves its connection
 * and redirect list into this object. The header, stream and status accessors then read the
 * connection, and disconnect releases whichever of the two is present. Failures in the accessors
 * are either logged with a fallback value or rethrown unchecked.
 */
package app.http;

import logging.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.zip.GZIPInputStream;

public final class ConnectionResult {
    /**
     * Null until connected; isConnected only tests this field.
     */
    public HttpURLConnection connection;
    /**
     * Future that yields another ConnectionResult; it is cleared once waitForConnection has copied
     * the result or disconnect has cancelled the task.
     */
    public Future pendingTask;
    /**
     * URLs in request order; the last one is where the final response came from.
     */
    public List redirectUrls;

    public final void disconnect() {
        try {
            if (this.connection != null) {
                this.connection.disconnect();
                this.connection = null;
            }
            if (this.pendingTask == null) return;
            Future task = this.pendingTask;
            this.pendingTask = null;
            // If cancel fails because the task already finished normally, get returns at once and
            // the connection it opened is disconnected too, so a completed background request is
            // not left open.
            if (!task.cancel(true) && task.isDone() && !task.isCancelled()) {
                ((ConnectionResult) task.get()).disconnect();
            }
            return;
        }
        catch (Exception exception) {
            // Any failure here, including an exception from the finished task, is logged and not
            // rethrown.
            Logger2.log(exception);
            return;
        }
    }

    public final long getContentLength() {
        try {
            String contentLength = this.isConnected() ? this.connection.getHeaderField("Content-Length") : null;
            long length = -1L;
            if (contentLength == null) return length;
            // A missing header gives -1; a non-numeric value makes parseLong throw, which is
            // logged and also yields -1.
            length = Long.parseLong(contentLength);
            return length;
        }
        catch (Exception exception) {
            Logger2.log(exception);
            return -1L;
        }
    }

    public final InputStream openInputStream() throws IOException {
        if (!this.isConnected()) throw new IOException("Not connected");
        String encoding = this.connection.getContentEncoding();
        // Only an exact "gzip" encoding is unwrapped, which matches the Accept-Encoding that
        // HttpRequest sends by default.
        if (encoding != null && encoding.equals("gzip")) {
            return new GZIPInputStream(this.connection.getInputStream());
        }
        return this.connection.getInputStream();
    }

    public final String getMimeType() {
        // There is no isConnected check here, so a connection must already be present.
        String contentType = this.connection.getContentType();
        if (contentType == null) {
            return null;
        }
        // 59 is ';', so "text/html; charset=utf-8" yields "text/html", and a value without
        // parameters is returned whole.
        int separatorIndex = contentType.indexOf(59);
        if (separatorIndex == -1) return contentType;
        return contentType.substring(0, separatorIndex);
    }

    public final String getFinalUrl() {
        String finalUrl;
        // More than one URL means a redirect was followed, so the last entry is returned; with
        // zero or one entry the connection's own URL is used, which needs connection to be set.
        if (this.redirectUrls.size() > 1) {
            List list = this.redirectUrls;
            finalUrl = (String) list.get(list.size() - 1);
            return finalUrl;
        }
        finalUrl = this.connection.getURL().toString();
        return finalUrl;
    }

    public final int getStatusCode() {
        try {
            if (!this.isConnected()) throw new IOException("Not connected");
            return this.connection.getResponseCode();
        } catch (Throwable throwable) {
            // A checked IOException leaves this method without a throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public final boolean hasContentLength() {
        boolean isConnected = this.isConnected();
        if (!isConnected) return false;
        return this.connection.getHeaderField("Content-Length") != null;
    }

    public final boolean isConnected() {
        return this.connection != null;
    }

    public final void waitForConnection() throws IOException, InterruptedException {
        try {
            try {
                if (this.pendingTask != null) {
                    // get blocks until the background request finishes; the second get below
                    // returns the same completed result immediately.
                    ConnectionResult connectionResult = (ConnectionResult) this.pendingTask.get();
                    if (!connectionResult.isConnected()) {
                        throw new IOException("Not connected");
                    }
                    HttpURLConnection pendingConnection = connectionResult.connection;
                    List pendingRedirectUrls = ((ConnectionResult) this.pendingTask.get()).redirectUrls;
                    this.connection = pendingConnection;
                    this.redirectUrls = pendingRedirectUrls;
                    this.pendingTask = null;
                }
                return;
            }
            catch (CancellationException cancellationException) {
                Logger2.log(cancellationException);
                // Cancellation by disconnect reaches the caller as InterruptedException.
                throw new InterruptedException("Connection cancelled");
            }
            catch (ExecutionException executionException) {
                Logger2.log(executionException);
                Exception exception = executionException;
                // When the task failed with a cause, such as an IOException from connecting, that
                // cause is rethrown in place of the wrapper.
                if (executionException.getCause() == null) throw exception;
                exception = (Exception) executionException.getCause();
                throw exception;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
