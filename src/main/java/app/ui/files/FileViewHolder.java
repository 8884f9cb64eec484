/*
 * Binds one row of a FileListAdapter: it finds the name, date, checkbox and thumbnail views and
 * routes clicks and checkbox changes to the adapter. loadThumbnail shows the value the adapter's
 * glideManager gives for the file at once. When that value is null, it starts a ThumbnailTask and
 * shows the fallback meanwhile. thumbnailTask tracks one task per holder, so a rebound row can
 * cancel the load it started for an earlier file.
 */
package app.ui.files;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import valnonix.apps.vd.R;

import recycler.ViewHolderBase;

import app.exec.ExecutorHolder;

import app.thumbnail.ThumbnailTask;

import app.ui.listeners.ClickHandler;

import app.ui.toggles.CheckedChangeListener;

import app.loader.ThumbnailLoader;

public final class FileViewHolder extends ViewHolderBase {
    public final CheckBox markBox;
    public final TextView nameView;
    public final TextView dateView;
    public final ImageView thumbnail;
    public final FileListAdapter adapter;
    public final ThumbnailLoader callback;
    public ThumbnailTask thumbnailTask;

    public FileViewHolder(FileListAdapter adapter, View view, ThumbnailLoader callback) {
        super(view);
        this.adapter = adapter;
        this.callback = callback;

        this.thumbnail = view.findViewById(R.id.fileTypeImage);
        this.nameView = view.findViewById(R.id.fileName);
        this.dateView = view.findViewById(R.id.fileDate);
        this.markBox = view.findViewById(R.id.fileMarkCheckBox);

        view.setOnClickListener(new ClickHandler(adapter, 16));
        markBox.setOnCheckedChangeListener(new CheckedChangeListener(adapter, 3));
    }

    public final void loadThumbnail(File file, Drawable fallback) {
        // A non-null value from glideManager.c for the file is shown directly, and no task is
        // started.
        Drawable cached = (Drawable) this.adapter.glideManager.c(file);
        ImageView thumbnail = this.thumbnail;

        Drawable finalImage;
        if (cached == null) {
            // stop a load that is still running for a previous file
            if (this.thumbnailTask != null && !this.thumbnailTask.finished && !this.thumbnailTask.isCancelled()) {
                if (this.thumbnailTask != null) {
                    this.thumbnailTask.cancel(true);
                    this.thumbnailTask = null;
                }
            }

            // The new task gets the file, the view, the callback and the fallback, and runs on
            // ExecutorHolder.fileDiscardingPool.
            this.thumbnailTask = new ThumbnailTask(file, thumbnail, this.callback, fallback);
            this.thumbnailTask
                    .executeOnExecutor(ExecutorHolder.fileDiscardingPool, new Void[0]);
            finalImage = fallback;
        } else {
            // stop a load that is still running for a previous file
            if (this.thumbnailTask != null) {
                this.thumbnailTask.cancel(true);
                this.thumbnailTask = null;
            }
            finalImage = cached;
        }

        // The drawable is set in both paths, so the previous file's image is replaced at once.
        thumbnail.setImageDrawable(finalImage);
    }
}
