package c2;

import java.util.HashSet;

import app.download3.LengthListener;
import app.http.ConnectionResult;

/**
 * Shared by the parts of a download while the first response of the download is still open: it
 * counts the parts that ended and closes that response after the last one.
 */
public final class ImmutableBuilder implements LengthListener {

    public ConnectionResult connection;
    public int partCount;
    public HashSet finishedParts;

    @Override
    public synchronized void onLength(long expectedBytes) {
        finishedParts.add(Thread.currentThread());
        if (finishedParts.size() >= partCount) {
            connection.disconnect();
        }
    }
}
