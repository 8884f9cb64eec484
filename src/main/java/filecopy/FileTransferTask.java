/*
 * Copies or moves one file or directory tree, depending on mode. Both paths skip work when source
 * and target share an absolute path, then validate and prepare the target. A copy recurses through
 * directories and streams each file with a channel transfer, firing callbacks around it. A move
 * renames when source and target have the same FileIdentity. Otherwise it runs a nested copy task
 * and then deletes the source. Move tasks receive their callbacks wrapped in DelegatingCallbacks
 * by the constructor.
 */
package filecopy;

import android.os.Handler;

import androidx.datastore.preferences.protobuf.i1_2;

import app.helpers.AppThreads;
import app.media2.MediaHelper;

import factory.ItemFactory;

import identity.FileIdentity;

import paths.PathUtils;

import logging.Logger2;

import tasks.BaseTask;

import text.StringResolver;

import filesystem.FileDeleter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

@SuppressWarnings("unused")
public final class FileTransferTask extends BaseTask {

    public final void run() {
        boolean overwrite = this.overwrite;
        File fileTo = this.target;
        File fileFrom = this.source;

        switch (mode) {
            case 0: {
                Handler handler = AppThreads.handler;
                // Copying a path onto itself would truncate it through the output stream, so that
                // case returns without doing anything.
                if (!fileFrom.getAbsolutePath().equals(fileTo.getAbsolutePath())) {
                    validateSource(fileFrom);
                    prepareTarget(fileTo);
                    prepareOutput(fileTo, overwrite);
                    if (fileFrom.isDirectory()) {
                        copyDirectory(fileFrom, fileTo);
                    } else {
                        copyFile(fileFrom, fileTo);
                    }
                }
                return;
            }
            default: {
                Handler handler = AppThreads.handler;
                if (!fileFrom.getAbsolutePath().equals(fileTo.getAbsolutePath())) {
                    validateSource(fileFrom);
                    String path = PathUtils.normalize(fileFrom.getAbsolutePath());
                    boolean canWrite = new File(path).canWrite();
                    // A move must later remove the source, so an unwritable source fails up front
                    // with its normalized path in the message.
                    if (!canWrite) {
                        throw new i1_2(String.format(((StringResolver) resources).notWritableMessage(),
                                PathUtils.normalize(fileFrom.getAbsolutePath())), 0);
                    }
                    prepareTarget(fileTo);
                    prepareOutput(fileTo, overwrite);
                    // Equal identities are taken to mean a rename can move the file; other pairs
                    // fall back to copy plus delete.
                    boolean sameIdentity = FileIdentity.identityOf(fileFrom).equals(FileIdentity.identityOf(fileTo));
                    // The cast holds because the constructor wrapped the callbacks when mode was
                    // nonzero.
                    DelegatingCallbacks callbacks = (DelegatingCallbacks) this.callbacks;
                    if (sameIdentity) {
                        // The delegate sees onFileRenamed before the rename and onFileMoved only
                        // after it succeeds; a failed rename throws with the copy-failed message.
                        callbacks.onFileRenamed(fileFrom, fileTo);
                        if (!fileFrom.renameTo(fileTo)) {
                            throw new i1_2(messages.copyFailedMessage(), 0);
                        }
                        callbacks.onFileMoved(fileFrom, fileTo);
                    } else {
                        // Otherwise copy, then delete the source
                        new FileTransferTask(this.source, this.target, false,
                                callbacks, messages, 0).run();

                        // Runs only after the nested copy returned, since copy errors are thrown,
                        // so a failed copy leaves the source in place.
                        new FileDeleter(fileFrom).delete();
                    }
                }
                return;
            }
        }
    }

    /**
     * Directories are recreated level by level, and each entry is copied recursively. For example,
     * src/a/b.txt becomes dst/a/b.txt. Anything that is not a directory goes to copyFile.
     */
    public void copyDirectory(File sourceDirectory, File destinationDirectory) {
        if (sourceDirectory.isDirectory()) {
            if (!destinationDirectory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                destinationDirectory.mkdir();
            }
            String[] files = sourceDirectory.list();
            // list returns null when the directory cannot be read; the destination directory stays
            // empty and no error is raised.
            if (files == null) {
                return;
            }
            for (String file : files) {
                copyDirectory(new File(sourceDirectory, file),
                        new File(destinationDirectory, file));
            }
        } else {
            copyFile(sourceDirectory, destinationDirectory);
        }
    }

    public void copyFile(File sourceFile, File destinationFile) {
        MediaHelper callbacks = this.callbacks;
        try {
            // FileOutputStream without append truncates an existing destination, so earlier
            // content is replaced, not extended.
            if (!destinationFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                destinationFile.createNewFile();
            }
            try (FileInputStream source = new FileInputStream(sourceFile);
                 FileOutputStream destination = new FileOutputStream(destinationFile)) {
                FileChannel sourceChannel = source.getChannel();
                FileChannel destinationChannel = destination.getChannel();
                // In a move these two calls reach the delegate as onFileRenamed before the
                // transfer and onFileMoved after it.
                callbacks.onFileDeleted(sourceFile, destinationFile);
                destinationChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
                callbacks.onFileCopied(sourceFile, destinationFile);
            }
        } catch (Exception exc) {
            Logger2.log(exc);
            // Every failure, including one thrown by a callback, is logged and reported as a
            // failed copy.
            throw new i1_2(messages.copyFailedMessage(), 0);
        }
    }

    // 0 copies, any other value moves
    public int mode;
    public final File source;
    public final File target;
    public final boolean overwrite;
    public final MediaHelper callbacks;
    public final StringResolver messages;

    /**
     * Defaults to a move (mode 1) with a fresh MediaHelper that the main constructor then wraps.
     */
    public FileTransferTask(File source, File target, StringResolver messages) {
        this(source, target, false,
                new MediaHelper(12), messages, 1);
    }

    public FileTransferTask(File source, File target, boolean overwrite, StringResolver messages) {
        this(source, target, overwrite,
                new MediaHelper(12), messages, 1);
    }

    /**
     * Also a move, using an ItemFactory as the message source.
     */
    public FileTransferTask(File source, File target) {
        this(source, target, new ItemFactory(18));
    }

    public FileTransferTask(File source, File target, boolean overwrite, MediaHelper callbacks, StringResolver messages, int mode) {
        super(messages, 2);
        this.mode = mode;
        this.source = source;
        this.target = target;
        this.overwrite = overwrite;

        // A move (any mode but 0) wraps the given callbacks, so copy steps during a move reach
        // them as move steps.
        if (mode != 0) {
            // The nested copy of a move passes these already wrapped callbacks with mode 0, so
            // they are wrapped only once.
            MediaHelper delegatingCallback = new DelegatingCallbacks(12);
            ((DelegatingCallbacks) delegatingCallback).delegate = callbacks;
            callbacks = delegatingCallback;
        }

        this.callbacks = callbacks;
        this.messages = messages;
    }
}
