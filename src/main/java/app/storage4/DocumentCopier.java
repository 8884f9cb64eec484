/*
 * Moves documents from a document tree into a local directory tree while walking it, publishing
 * each file name as progress. Files are streamed through a shared temp file and renamed into place
 * before their source is deleted. The destination field tracks the current directory: entering a
 * non-root directory descends into a new subdirectory and leaving it returns to the parent, so the
 * two callbacks must come in pairs.
 */
package app.storage4;

import android.content.ContentResolver;
import android.provider.DocumentsContract;

import androidx.datastore.preferences.protobuf.i1_2;

import app.ads3.ObjectAdapter;
import adfilter.BackgroundTask;
import filesystem.FileDeleter;
import app.helpers.AppHelpers;
import helpers.AppUtils;
import logging.Logger2;
import app.media4.MediaUtils;
import paths.PathUtils;

import media.muxer.MigrationJob;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import valnonix.apps.vd.R;

public final class DocumentCopier extends MediaUtils {
    public final MigrationJob config;

    /**
     * Changes during the walk; it always points at the local directory matching the source
     * directory currently being visited.
     */
    public File destination;

    public DocumentCopier(MigrationJob migrationJob, File file) {
        config = migrationJob;
        destination = file;
        // The mkdir result is ignored, so an existing directory is reused.
        destination.mkdir();
    }

    @Override
    public void onConnected(FileDeleter document) {
        String name = document.getName();
        // Skips leftovers of an earlier move so they are neither reported nor copied.
        if (name.startsWith(".migration_file_")) {
            return;
        }
        // Files ending in .nomedia are still moved, just not shown as progress.
        if (!PathUtils.getExtension(name).equals(".nomedia")) {
            BackgroundTask.publishProgressFor((BackgroundTask) ((ObjectAdapter) config.adapter).target,
                    new String[]{AppHelpers.stripPlcPrefix(name)});
        }

        try (InputStream input = ((ContentResolver) config.resolver).openInputStream(document.getUri());
             FileOutputStream output = new FileOutputStream((File) config.tempFile)) {
            // openInputStream may return null; that case throws the same error as a failed copy.
            if (input != null) {
                File file = new File(destination, document.getName());
                // Copies in 8 KB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                // The source is deleted only after the temp file has been renamed into destination.
                if (!((File) config.tempFile).renameTo(file)) {
                    throw new i1_2(AppUtils.getStringResource(R.string.unknownFileErrorMsg), 0);
                }
                deleteSourceDocument(document);
                return;
            }
            throw new i1_2(AppUtils.getStringResource(R.string.unknownFileErrorMsg), 0);
        } catch (IOException e) {
            // Every IOException is rethrown with the generic unknown-file message, so the
            // underlying cause is not passed on.
            throw new i1_2(AppUtils.getStringResource(R.string.unknownFileErrorMsg), 0);
        }
    }

    @Override
    public void onConnectionLost(FileDeleter document) {
        // The walk's root document is never stepped out of, keeping destination at the root
        // target.
        if (!document.getUri().equals(((FileDeleter) config.source).getUri())) {
            // Steps back up to match the directory just left; then the source directory itself is
            // deleted.
            destination = destination.getParentFile();
        }
        deleteSourceDocument(document);
    }

    @Override
    public void onDisconnected(FileDeleter document) {
        // Creates the matching subdirectory and descends into it before the directory's children
        // arrive.
        if (!document.getUri().equals(((FileDeleter) config.source).getUri())) {
            File file = new File(destination, document.getName());
            destination = file;
            file.mkdir();
        }
    }

    /**
     * In recursive mode a directory is kept, so only files are removed; otherwise any document is
     * deleted. A missing document is logged rather than rethrown, so the walk goes on.
     */
    public void deleteSourceDocument(FileDeleter document) {
        try {
            if (!config.recursive || !document.isDirectory()) {
                DocumentsContract.deleteDocument((ContentResolver) config.resolver, document.getUri());
            }
        } catch (FileNotFoundException e) {
            Logger2.log(e);
        }
    }
}
