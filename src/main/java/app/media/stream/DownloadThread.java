/*
 * Runs download workers that probe a request and race to publish a resolved copy of it. Before
 * every attempt, each worker checks the cancel token, the result reference and the retry counter.
 * It then fetches the status and final URL through download and classifies the status with
 * retryDecision. A success is stored once in result, and a worker whose action ends the loop, or
 * that hits an unexpected exception, interrupts the other threads in workers. The fields must be
 * assigned before start, because run reads them without null checks.
 */
package app.media.stream;

import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.SerializableRequest;

import app.mapping.DispatchAdapter;

import app.network.fetch.Cancellable;
import app.network.http.DefaultRequest;

import app.pool.LongRange;

import logging.Logger2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.text.TextBuilder;

public final class DownloadThread extends Thread {
    public long startDelay;
    public List workers;
    public Cancellable cancelToken;
    public SerializableRequest request;
    public AtomicReference result;
    public AtomicInteger retriesLeft;

    // 1 = retry, 2 = give up, 3 = success
    public static int retryDecision(String label, int responseCode, DispatchAdapter cancelHandler) throws InterruptedException {
        // Any 4xx code gives up at once; for example, 404 returns 2 with no wait.
        if (responseCode >= 400 && responseCode <= 499) {
            return 2;
        }
        if (responseCode == 206 || responseCode == 200) {
            return 3;
        }
        // Other codes, such as 503, wait three seconds before the retry unless the probe failed
        // with -1 or the work is already cancelled. A cancel seen after the wait still turns the
        // retry into 2.
        if (responseCode != -1 && !cancelHandler.isCancelled()) {
            Thread.sleep(TimeUnit.SECONDS.toMillis(3L));
        }
        return cancelHandler.isCancelled() ? 2 : 1;
    }

    public static LongRange download(SerializableRequest input) throws InterruptedException {
        ConnectionResult connection = null;

        try {
            HttpRequest request = new DefaultRequest();
            request.applyResponse(input);
            // A one-byte range ("bytes=-1"): only the status and the final URL are read.
            request.rangeEnd = 1L;
            connection = request.executeAsync();
            connection.waitForConnection();
            return new LongRange(connection.getStatusCode(), connection.getFinalUrl());
        } catch (InterruptedException e) {
            throw e;
        } catch (IOException e) {
            return new LongRange(-1, "");
        } finally {
            // The connection is closed on every exit path, including the rethrown interruption.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public DownloadThread(String name) {
        super(name);
    }

    public final String threadLabel() {
        return DownloadThread.class.getSimpleName() + ": " + this.getId();
    }

    public final void interruptOthers() {
        for (Thread thread : (List<Thread>) this.workers) {
            if (thread != this) {
                thread.interrupt();
            }
        }
    }

    @Override
    public final void run() {
        SerializableRequest request = this.request;
        try {
            // A worker that starts after another has finished, or after cancellation, returns
            // before its start delay.
            if (isInterrupted() || cancelToken.isCancelled() || result.get() != null) {
                return;
            }
            long startDelay = this.startDelay;
            if (startDelay > 0L) {
                Thread.sleep(startDelay);
            }

            // getAndDecrement tests the old count, so a counter starting at 3 allows three
            // attempts in total among the threads that read it.
            while (!isInterrupted() && !cancelToken.isCancelled() && result.get() == null
                    && retriesLeft.getAndDecrement() > 0) {
                threadLabel();
                LongRange response = download(request);
                int decision = retryDecision(threadLabel(), (Integer) response.first, new DispatchAdapter(this, 28));
                if (decision == 3) {
                    AtomicReference result = this.result;
                    // The stored copy carries the final URL from the probe together with the
                    // original request.
                    SerializableRequest resolved = new SerializableRequest((String) response.second, request);
                    // only the first successful worker publishes its result
                    while (!result.compareAndSet(null, resolved) && result.get() == null) {
                    }
                }
                // Depending on the value from TextBuilder.nextAction, 1 or 2 stops this worker and
                // interrupts the others, while any other value goes round the loop again.
                int action = TextBuilder.nextAction(decision);
                if (action != 1) {
                    if (action != 2) {
                        continue;
                    }

                    interruptOthers();
                    return;
                }

                interruptOthers();
                return;
            }
        } catch (InterruptedException e) {
            // stopped by another worker
        } catch (Exception e) {
            // An unexpected failure stops the whole group and is logged with the request URL.
            interruptOthers();
            Logger2.logError(e, request.url);
            threadLabel();
        } finally {
            threadLabel();
        }
    }
}
