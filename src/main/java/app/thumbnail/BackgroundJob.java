/*
 * Runs one background action, chosen by kind, as a Callable. The actions are: loading a cached
 * drawable for a file, saving fetch settings to preferences, decoding image bytes, reading a Uri
 * through a data source and decoding it, storing a list under a key, or writing a container's JSON
 * to an app-private file. Each call reads only the final fields set in the constructor. Only the
 * byte-decoding kinds return a value; the others return null.
 */
package app.thumbnail;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.f_2;
import com.google.android.gms.internal.ads.FetchSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.remoteconfig.RemoteConfig;
import app.configstore.ConfigCache;
import app.configstore.ConfigContainer;
import app.configstore.JsResultCallback;
import app.configstore.MetadataStore;
import app.loader.ThumbnailLoader;
import app.media.BitmapLoader;
import app.media.DataSource;
import app.media.MediaRequest;
import app.store.KeyedListStore;

/**
 * The kind decides how source and payload are cast. 0 takes ThumbnailLoader and File, 1
 * RemoteConfig and FetchSettings, 2 BitmapLoader and byte[], 3 BitmapLoader and Uri, 4 ThumbnailLoader and
 * List. Any other kind takes ConfigCache and ConfigContainer. A mismatched pair throws
 * ClassCastException.
 */
public final class BackgroundJob implements Callable {
    public final int kind;
    public final Object source;
    public final Object payload;


    public BackgroundJob(Object source, int kind, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final Object call() throws IOException {
        switch (kind) {
            case 0:
                return (Drawable) ((f_2) ((ThumbnailLoader) source).cache).c((File) payload);
            case 1:
                return saveFetchConfig();
            case 2:
                BitmapLoader loader = (BitmapLoader) source;
                byte[] encoded = (byte[]) payload;
                loader.getClass();
                // getClass only forces a null check on the loader, since decode is static and
                // works from the bytes alone.
                return BitmapLoader.decode(encoded, null);
            case 3: {
                Uri uri = (Uri) payload;
                DataSource ds = ((BitmapLoader) source).dataSourceFactory.createDataSource();
                try {
                    // The source must be opened before reading, and the finally block closes it
                    // even when open or a read throws.
                    ds.open(new MediaRequest(uri, 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 0, null));
                    // Read the whole stream, doubling the buffer whenever it fills up
                    byte[] bytes = new byte[1024];
                    // read starts at 0 so the loop runs at least once, and the loop ends only when
                    // read returns -1. Example: a 2500-byte stream fills 1024 bytes, the buffer
                    // doubles to 2048 and fills, doubles to 4096, takes 452 more bytes, then reads
                    // -1. The final copy trims the array to exactly 2500 bytes.
                    int read = 0;
                    int length = 0;
                    while (read != -1) {
                        // Growing the buffer only when it is full keeps the requested count,
                        // bytes.length - length, above zero, so every read can make progress.
                        if (length == bytes.length) {
                            bytes = Arrays.copyOf(bytes, bytes.length * 2);
                        }
                        read = ds.read(bytes, length, bytes.length - length);
                        if (read != -1) {
                            length += read;
                        }
                    }
                    return BitmapLoader.decode(Arrays.copyOf(bytes, length), null);
                } finally {
                    ds.close();
                }
            }
            case 4: {
                ThumbnailLoader holder = (ThumbnailLoader) source;
                ((KeyedListStore) holder.pendingTasks).put((String) holder.contentResolver, (List) payload);
                return null;
            }
            default: {
                ConfigCache cache = (ConfigCache) source;
                ConfigContainer container = (ConfigContainer) payload;
                JsResultCallback storage = cache.storage;
                // Locking on the storage object serialises writers that share it. Mode 0 is
                // Context.MODE_PRIVATE, so each write replaces the file's whole contents.
                synchronized (storage) {

                    FileOutputStream out = storage.context.openFileOutput(storage.fileName, 0);
                    try {
                        // The JSON is written as UTF-8 bytes, and the stream is closed even if the
                        // write fails. Any IOException propagates out of call.
                        out.write(container.json.toString()
                                .getBytes("UTF-8"));
                    } finally {
                        out.close();
                    }
                }
                return null;
            }
        }
    }

    /**
     * Under the metadata lock, writes a fixed 60-second fetch timeout and the settings' minimum
     * fetch interval. commit writes them synchronously before the method returns null.
     */
    private Object saveFetchConfig() {
        RemoteConfig config = (RemoteConfig) this.source;
        FetchSettings settings = (FetchSettings) this.payload;
        MetadataStore metadata = config.metadata;
        synchronized (metadata.lock) {
            metadata.preferences.edit()
                    .putLong("fetch_timeout_in_seconds", 60)
                    .putLong("minimum_fetch_interval_in_seconds", settings.a)
                    .commit();
            return null;
        }
    }
}
