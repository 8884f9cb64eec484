/*
 * Loads one file's drawable on a background thread and, on the main thread, shows it in an
 * ImageView. doInBackground blocks on the Future returned by loader.load. onPostExecute sets the
 * drawable only if it is non-null, the task is not cancelled and the view still exists. The view
 * is held through a WeakReference, so the task alone does not keep it reachable.
 */
package app.thumbnail;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

import app.loader.ThumbnailLoader;
import logging.Logger2;

public final class ThumbnailTask extends AsyncTask<Void, Void, Drawable> {
    public final File file;
    public final WeakReference<ImageView> imageViewRef;
    public boolean finished;
    public final ThumbnailLoader loader;
    public final Drawable placeholder;

    public ThumbnailTask(File file, ImageView imageView, ThumbnailLoader loader, Drawable placeholder) {
        this.file = file;
        this.imageViewRef = new WeakReference<>(imageView);
        this.loader = loader;
        this.placeholder = placeholder;
        this.finished = false;
    }

    @Override
    public Drawable doInBackground(Void... params) {
        Drawable drawable = null;
        try {
            if (!isCancelled() && imageViewRef.get() != null) {
                // get blocks this worker thread until the load completes. An interruption returns
                // null without logging, and other failures are logged.
                drawable = (Drawable) loader.load(file, placeholder).get();
            }
        } catch (InterruptedException ignored1) {
        } catch (Exception e1) {
            Logger2.logException(e1);
            Objects.toString(this.file);
        }
        return drawable;
    }

    @Override
    public void onPostExecute(Drawable drawable) {
        // The view is checked again because it may have been collected, or the task cancelled,
        // while loading.
        if (drawable != null && !isCancelled() && this.imageViewRef.get() != null) {
            this.imageViewRef.get().setImageDrawable(drawable);
        }
        // Set whenever onPostExecute runs, including when nothing was shown.
        this.finished = true;
    }
}
