package app.loader;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import app.exec.ExecutorHolder;
import app.factory.ItemFactory;
import app.thumbnail.BackgroundJob;
import app.thumbnail.ThumbnailCreator;
import app.thumbnail.ThumbnailHelper;

import com.bumptech.glide.f_2;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Future;

import loaders.AssetFileLoader;

/**
 * Makes the thumbnails of the file list in the background and keeps them in the shared cache. A
 * file being made has one pending task, which every caller for that file shares.
 */
public final class ThumbnailLoader {
    public final Object itemFactory;
    public final Object permissionChecker;
    public final Object helper;
    public final Object contentResolver;
    public final Object resources;
    public final Object cache;
    public final Object pendingTasks;

    public ThumbnailLoader(ContextWrapper context, ItemFactory itemFactory, f_2 cache) {
        this.itemFactory = itemFactory;
        this.permissionChecker = new AssetFileLoader(context);
        this.helper = new ThumbnailHelper(context);
        this.contentResolver = context.getContentResolver();
        this.resources = context.getResources();
        this.cache = cache;
        this.pendingTasks = new HashMap<File, Future>() {
            @Override
            public synchronized Future get(Object key) {
                return super.get(key);
            }

            @Override
            public synchronized Future put(File key, Future value) {
                return super.put(key, value);
            }

            @Override
            public synchronized Future remove(Object key) {
                return super.remove(key);
            }
        };
    }

    /**
     * The thumbnail of file (null when none can be made), as a future: the cached one, the one
     * already being made, or a new task. placeholder is cached for files without a thumbnail so
     * they are not tried again.
     */
    public Future load(File file, Drawable placeholder) {
        f_2 thumbnails = (f_2) cache;
        if (thumbnails.b(file)) {
            return ExecutorHolder.fileAccessPool.submit(new BackgroundJob(this, 0, file));
        }
        HashMap<File, Future> pending = (HashMap<File, Future>) pendingTasks;
        synchronized (pending) {
            Future task = pending.get(file);
            if (task == null) {
                task = ExecutorHolder.fileAccessPool.submit(new ThumbnailCreator(this, file, placeholder, 0));
                pending.put(file, task);
            }
            return task;
        }
    }
}
