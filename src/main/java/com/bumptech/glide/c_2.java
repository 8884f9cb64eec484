package com.bumptech.glide;

import android.text.TextUtils;
import android.view.View;

import app.http.SerializableRequest;
import app.serialization.StreamReader;
import app.serialization.StreamWriter;
import app.tasks.PendingTask;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Small string, stream and task helpers shared across the app.
 */
public class c_2 {

    /** True for a string with at least one character. */
    public static boolean E(String s) {
        return s != null && s.length() > 0;
    }

    /** True for null or "". */
    public static boolean F(String s) {
        return s == null || s.length() == 0;
    }

    /** True when host is domain or one of its subdomains ("a.example.com" under "example.com"). */
    public static boolean G(String host, String domain) {
        if (host == null || domain == null || domain.isEmpty()) {
            return false;
        }
        if (!host.regionMatches(true, host.length() - domain.length(), domain, 0, domain.length())) {
            return false;
        }
        return host.length() == domain.length() || host.charAt(host.length() - domain.length() - 1) == '.';
    }

    /** Whether the default locale is written right to left. */
    public static boolean D() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Writes the list size, then each element (a StreamWriter, or a String as UTF). */
    public static void U(DataOutputStream out, List list) throws IOException {
        out.writeInt(list.size());
        for (Object item : list) {
            if (item instanceof StreamWriter) {
                ((StreamWriter) item).write(out);
            } else {
                out.writeUTF(String.valueOf(item));
            }
        }
    }

    /** Reads a list written by U, each element with codec. */
    public static ArrayList L(DataInputStream in, StreamReader codec) {
        try {
            int size = in.readInt();
            ArrayList list = new ArrayList(Math.max(0, Math.min(size, 4096)));
            for (int i = 0; i < size; i++) {
                list.add(codec.read(in));
            }
            return list;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A failed result handed to a waiting continuation: the exception itself. */
    public static Object o(Exception e) {
        return e;
    }

    /** A task that already failed with e. */
    public static PendingTask q(Exception e) {
        PendingTask task = new PendingTask();
        task.setException(e);
        return task;
    }

    /** A task that already succeeded with value. */
    public static PendingTask r(Object value) {
        PendingTask task = new PendingTask();
        task.setResult(value);
        return task;
    }

    /** Runs callable on executor; the task completes with its result or exception. */
    public static PendingTask g(Executor executor, Callable callable) {
        PendingTask task = new PendingTask();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    /** Index of the first letter or digit at or after start, or the length. */
    public static int t(String s, int start) {
        int i = start;
        while (i < s.length() && !Character.isLetterOrDigit(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Index of the first non-digit at or after start, or the length. */
    public static int u(String s, int start) {
        int i = start;
        while (i < s.length() && Character.isDigit(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Index of the first character that is not a letter or digit at or after start, or the length. */
    public static int v(String s, int start) {
        int i = start;
        while (i < s.length() && Character.isLetterOrDigit(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Index of the first non-whitespace character at or after start, or the length. */
    public static int w(String s, int start) {
        int i = start;
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /** Index of the first whitespace character at or after start, or the length. */
    public static int x(String s, int start) {
        int i = start;
        while (i < s.length() && !Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    /**
     * The video id in a twimg.com thumbnail URL (the path segment after "video_thumb/"), or null
     * when the URL has none.
     */
    public static String y(SerializableRequest request) {
        String url = request.url;
        int start = url.indexOf("video_thumb/");
        if (start == -1) {
            return null;
        }
        start += "video_thumb/".length();
        int end = u(url, start);
        return end > start ? url.substring(start, end) : null;
    }
    /**
     * Writes the playlist of a finished HLS download into its directory: the video and audio
     * segment lists, with a master playlist over both when there are two (see
     * MediaUtils.writeMergedManifest). A playlist that can't be written as valid is a
     * SourceException.
     */
    public static void l(ArrayList videoSegments, ArrayList audioSegments, String directory, app.download2.SegmentWriteCallback callback) throws IOException, errors.DownloadException, yf.SourceException {
        try {
            MediaUtils.writeMergedManifest(videoSegments, audioSegments, directory, callback.task);
        } catch (mpd.ValidationException e) {
            throw new yf.SourceException(e.violations);
        } catch (mpd.QuoteException e) {
            throw new yf.SourceException(e.getMessage());
        }
    }

    /**
     * Writes the MPD of a finished DASH download into its directory from the download's stored
     * manifest and track details (see MediaUtils.writeDashManifest). callback carries the task.
     */
    public static void m(ArrayList videoSegments, ArrayList audioSegments, String directory, n4.TaskCallback callback) throws IOException, errors.DownloadException {
        recycler.Job job = new recycler.Job(callback.kind, false);
        job.payload = new download.DownloadRecord(((app.download2.DownloadTask) callback.target).downloadId);
        MediaUtils.writeDashManifest(videoSegments, audioSegments, directory, job);
    }

    /** value in unit, as a duration in nanoseconds. */
    public static long R(int value, cd.DurationUnit unit) { return unit.timeUnit.toNanos(value); }

    /**
     * The storage migration notice: titleRes over the migration summary, with OK and cancel;
     * listener gets the button pressed.
     */
    public static android.app.Dialog I(android.content.Context context, int titleRes, android.content.DialogInterface.OnClickListener listener) {
        return new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(context.getString(valnonix.apps.vd.R.string.migrationInfoDialogSummary, res.AppStrings.get(valnonix.apps.vd.R.string.applicationDefaultAlbumName_Selector)))
                .setPositiveButton(valnonix.apps.vd.R.string.okButton, listener)
                .setNegativeButton(valnonix.apps.vd.R.string.cancelButton, listener)
                .create();
    }
}
