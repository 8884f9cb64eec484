package resolver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.download2.DownloadTask;
import links.WebLink;

/**
 * One of several threads racing to find whether a media address answers: after its delay it
 * asks the server for the address; the first one answering with success stores the address in
 * result and stops the others. counter counts the threads that have finished.
 */
public final class HostResolveThread extends Thread {

    public WebLink link;
    public AtomicInteger counter;
    public long delayMillis;
    public ArrayList threads;
    public DownloadTask task;
    public AtomicReference result;

    public HostResolveThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        try {
            if (delayMillis > 0L) {
                Thread.sleep(delayMillis);
            }
            if (result.get() != null || isInterrupted()) {
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(link.url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                int code = connection.getResponseCode();
                if (code >= 200 && code < 400 && result.compareAndSet(null, link.url)) {
                    for (Object each : threads) {
                        if (each != this) {
                            ((Thread) each).interrupt();
                        }
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (InterruptedException | IOException e) {
            // Interrupted by a faster thread, or the server did not answer: this one gives up.
        } finally {
            counter.incrementAndGet();
        }
    }
}
