package app.service;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;

import app.compat.CompatHelper;

/**
 * Tells the open file and download lists that files went away: the paths are collected in
 * removed and announced with the DOWNLOAD_FILES_REMOVED broadcast the lists listen to.
 */
public final class FileService {
    public final ArrayList<String> removed = new ArrayList<>();

    public static void markRemoved(FileService service, File[] files) {
        announce(service, files);
    }

    /** A renamed file is gone under its old name. */
    public static void markRenamed(FileService service, File[] oldFiles) {
        announce(service, oldFiles);
    }

    private static void announce(FileService service, File[] files) {
        ArrayList<String> paths = new ArrayList<>(files.length);
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        synchronized (service.removed) {
            service.removed.addAll(paths);
        }
        Intent intent = new Intent("DOWNLOAD_FILES_REMOVED");
        intent.putStringArrayListExtra("paths", paths);
        CompatHelper.sendLocalBroadcast(intent);
    }
}
