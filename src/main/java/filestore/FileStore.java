package filestore;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

import logging.Logger2;

/**
 * Named byte blobs kept as files in the app's private folder; the file of a key is
 * "<name>_<key><suffix>".
 */
public class FileStore {
    public final Object context;
    public final String suffix;
    public final String name;

    public FileStore(Context context, String suffix, String name) {
        this.context = context;
        this.suffix = suffix;
        this.name = name;
    }

    public String fileName(String key) {
        return this.name + "_" + key + this.suffix;
    }

    /** Replaces the blob of key; a write error is logged and leaves the old blob. */
    public void putBytes(String key, byte[] bytes) {
        String file = fileName(key);
        String temp = file + ".tmp";
        Context ctx = (Context) this.context;
        try (FileOutputStream out = ctx.openFileOutput(temp, Context.MODE_PRIVATE)) {
            out.write(bytes);
        } catch (IOException e) {
            Logger2.logException(e);
            return;
        }
        if (!ctx.getFileStreamPath(temp).renameTo(ctx.getFileStreamPath(file))) {
            Logger2.log(new IOException("Can't replace " + file));
        }
    }
}
