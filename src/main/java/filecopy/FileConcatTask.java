/*
 * Joins several files, in list order, into one target file by appending each one's bytes. The
 * target is validated and prepared first. Paths that resolve to the same file as the target are
 * rejected before any bytes are written. A shared CancelToken is polled between sources and
 * between 16 KB chunks. On failure the partial target is removed; on cancel it is removed in the
 * finally block. The sources are deleted only if every append ran and no cancel was seen.
 */
package filecopy;

import android.os.Handler;

import androidx.datastore.preferences.protobuf.i1_2;

import app.helpers.AppThreads;
import app.media2.MediaHelper;

import cancel.CancelToken;

import factory.ItemFactory;

import filesystem.FileDeleter;

import logging.Logger2;

import tasks.BaseTask;

import text.StringResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

@SuppressWarnings("unused")
public final class FileConcatTask extends BaseTask {

    public final void concatenate() {
        StringResolver messages = this.messages;
        Handler handler = AppThreads.handler;
        // Nothing to do for an empty list or for a single source whose absolute path is the target
        // itself, for example [/a/x] into /a/x.
        if (sourceFiles.isEmpty() || (sourceFiles.size() == 1 && ((File) sourceFiles.get(0)).getAbsolutePath().equals(targetFile.getAbsolutePath())))
            return;

        // Every source is validated before the target is touched, so one bad source stops the
        // merge with no output created.
        for (File srcFile : (List<File>) sourceFiles) {
            validateSource(srcFile);
        }

        prepareTarget(targetFile);

        try {
            // Canonical forms catch paths that differ as text but name one file, such as /a/../b
            // and /b, which the absolute-path check above misses.
            File canonicalOut = targetFile.getCanonicalFile();

            for (File in : (List<File>) sourceFiles) {
                if (canonicalOut.equals(in.getCanonicalFile())) {
                    throw new i1_2(messages.sameFileMessage(), 0);
                }
            }
        } catch (i1_2 exc) {
            // Keeps the same-file message instead of letting the general handler below replace it
            // with the merge-failed one.
            throw exc;
        } catch (Exception exc) {
            Logger2.log(exc);
            // Only failures from resolving canonical paths land here, and they are reported as a
            // failed merge.
            throw new i1_2(messages.mergeFailedMessage(), 0);
        }

        prepareOutput(targetFile, true);

        try {
            // The first source is appended like the others, not moved into place, so a failure or
            // a cancel, which deletes the target, takes none of its bytes.
            MediaHelper callbacks = this.callbacks;

            if (isNotCancelled() && !targetFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                targetFile.createNewFile();
            }

            // Append mode puts each source after the bytes already written, so the target grows in
            // list order.
            try (FileOutputStream outStream = new FileOutputStream(targetFile, true)) {
                FileChannel outChannel = outStream.getChannel();
                // Cancellation is checked before each source; a cancel during a file also stops
                // appendFile's chunk loop.
                for (int i = 0; i < sourceFiles.size() && isNotCancelled(); i++) {
                    File fileFrom = (File) sourceFiles.get(i);
                    // Throws NullPointerException here, before this source is appended, if
                    // callbacks is null.
                    callbacks.getClass();
                    appendFile((File) sourceFiles.get(i), outChannel);
                    // Fires once per appended source, so three sources give three calls.
                    callbacks.onSetup();
                }
            }

            // Sources are deleted only after every one has been appended, so a failure midway
            // leaves them in place.
            if (deleteSources && isNotCancelled()) {
                for (int i = 0; i < sourceFiles.size(); i++) {
                    ((File) sourceFiles.get(i)).delete();
                }
            }
        } catch (final Exception exc) {
            // Any failure during creation, append or source deletion removes the partial target
            // before the merge-failed error is thrown.
            Logger2.log(exc);
            new FileDeleter(targetFile).delete();
            throw new i1_2(messages.mergeFailedMessage(), 0);
        } finally {
            // After a cancel the partial target is removed; the sources are kept.
            if (isCancelled())
                new FileDeleter(targetFile).delete();
        }
    }

    /**
     * Reads the flag while holding the token's monitor, so a flag set under the same lock on
     * another thread is seen. A null token means the task can never be cancelled.
     */
    public final boolean isCancelled() {
        CancelToken token = cancelSignal;
        if (token != null) {
            boolean cancelled;
            synchronized (token) {
                cancelled = token.cancelled;
            }
            if (cancelled) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNotCancelled() {
        CancelToken token = cancelSignal;
        boolean cancelled = false;
        if (token != null) {
            synchronized (token) {
                cancelled = token.cancelled;
            }
        }
        return !cancelled;
    }

    /**
     * Without a token the whole input goes to one transferFrom call. With a token, the bytes pass
     * through a 16384-byte buffer, for example a 40000-byte file in three reads, and cancellation
     * is checked before each read.
     */
    public final void appendFile(File inFile, FileChannel outChannel) throws IOException {
        try (FileInputStream inStream = new FileInputStream(inFile)) {
            FileChannel inChannel = inStream.getChannel();
            if (cancelSignal != null) {
                // Copy in chunks so that a cancellation is noticed between them
                ByteBuffer buffer = ByteBuffer.allocate(16384);
                while (isNotCancelled()) {
                    int bytesRead = inChannel.read(buffer);
                    // read returns -1 at end of file, and 0 is also treated as done.
                    if (bytesRead <= 0)
                        break;
                    ((Buffer) buffer).flip();
                    outChannel.write(buffer);
                    ((Buffer) buffer).clear();
                }
            } else {
                // Starting at the output's current size places the bytes after everything already
                // appended.
                outChannel.transferFrom(inChannel, outChannel.size(), inChannel.size());
            }
        }
    }

    /**
     * Raw list of File, read in order; its order is the order of bytes in the target.
     */
    public final List sourceFiles;
    public final File targetFile;
    public final boolean deleteSources;
    public final MediaHelper callbacks;
    /**
     * May be null, in which case the task is never cancelled.
     */
    public final CancelToken cancelSignal;
    public final StringResolver messages;

    /**
     * Always deletes the target, and deletes the sources as well only when deleteSources is set.
     */
    public final void cleanUp() {
        if (deleteSources) {
            for (File file : (List<File>) sourceFiles) {
                new FileDeleter(file).delete();
            }
        }

        new FileDeleter(targetFile).delete();
    }

    /**
     * Keeps the sources, uses a fresh MediaHelper and an ItemFactory for messages, and has no
     * cancel token.
     */
    public FileConcatTask(List sourceFiles, File targetFile) {
        this(sourceFiles, targetFile, false, new MediaHelper(12), null, new ItemFactory(18));
    }

    public FileConcatTask(List sourceFiles, File targetFile, boolean deleteSources, MediaHelper callbacks, CancelToken cancelSignal, ItemFactory messages) {
        super(messages, 2);
        this.sourceFiles = sourceFiles;
        this.targetFile = targetFile;
        this.deleteSources = deleteSources;
        this.callbacks = callbacks;
        this.cancelSignal = cancelSignal;
        this.messages = messages;
    }
}
