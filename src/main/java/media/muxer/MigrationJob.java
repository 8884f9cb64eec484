package media.muxer;

import android.content.ContentResolver;

import app.storage4.DocumentCopier;
import filesystem.FileDeleter;
import filewalk.FileWalker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Moves the files of a picked document folder (source) into targetDir, reporting each file to
 * progressListener. When targetAllowed (the folder is the target itself) the source folders are
 * kept. Also carries the state of an ad overlay and the listeners of its events.
 */
public final class MigrationJob implements Runnable {
    /** Receives overlay events by name. */
    public interface EventListener {
        void onEvent(String name, HashMap<String, String> params);
    }

    public ContentResolver contentResolver;
    public Object source;
    public File targetDir;
    public boolean targetAllowed;
    public Object progressListener;
    public Object adapter;
    public Object resolver;
    public boolean recursive;
    public Object tempFile;
    public String overlayToken;
    public Object overlayData;
    public boolean overlayOpen;
    public final ArrayList<EventListener> listeners = new ArrayList<>();

    @Override
    public void run() {
        adapter = progressListener;
        resolver = contentResolver;
        recursive = targetAllowed;
        tempFile = new File(targetDir, ".migration_file_temp");
        FileDeleter folder = (FileDeleter) source;
        new FileWalker(folder, new DocumentCopier(this, targetDir)).walk(folder);
        ((File) tempFile).delete();
    }

    public void dispatchEvent(String name, HashMap<String, String> params) {
        if (overlayToken != null) {
            params.put("overlay_token", overlayToken);
        }
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onEvent(name, params);
        }
    }
}
