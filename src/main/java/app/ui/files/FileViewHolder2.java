/*
 * A recycler row showing a file's thumbnail, name, date and selection check box. Row clicks and
 * box changes go to the owning SimpleFileListAdapter through ClickHandler kind 17 and
 * CheckedChangeListener kind 4. loadThumbnail shows a drawable that the adapter's glideManager
 * yields for the file, or otherwise starts a ThumbnailTask on ExecutorHolder.fileDiscardingPool
 * and shows the fallback meanwhile. thumbnailTask tracks one load per holder, so a new request
 * cancels the earlier one before the row shows another file.
 */
package app.ui.files;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import app.exec.ExecutorHolder;
import app.thumbnail.ThumbnailTask;
import app.ui.listeners.ClickHandler;
import app.ui.toggles.CheckedChangeListener;

import recycler.ViewHolderBase;

import valnonix.apps.vd.R;

/** File row of SimpleFileListAdapter; the check box shows only in delete-sweep mode. */
public final class FileViewHolder2 extends ViewHolderBase {
    public final SimpleFileListAdapter adapter;
    public final ImageView thumbnail;
    public final TextView nameView;
    public final TextView dateView;
    public final CheckBox selectCheckBox;
    /**
     * The last thumbnail load started for this row; null until the first uncached load.
     */
    public ThumbnailTask thumbnailTask;

    public FileViewHolder2(SimpleFileListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = view.findViewById(R.id.fileTypeImage);
        this.nameView = view.findViewById(R.id.fileName);
        this.dateView = view.findViewById(R.id.fileDate);
        this.selectCheckBox = view.findViewById(R.id.fileMarkCheckBox);
        view.setOnClickListener(new ClickHandler(adapter, 17));
        this.selectCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(adapter, 4));
    }

    public final void loadThumbnail(File file, Drawable fallback) {
        // A non-null drawable from the glideManager lookup means no background load is needed.
        Drawable cached = (Drawable) this.adapter.glideManager.c(file);
        if (cached != null) {
            // stop a load that is still running for a previous file
            if (this.thumbnailTask != null) {
                this.thumbnailTask.cancel(true);
            }
            this.thumbnail.setImageDrawable(cached);
            return;
        }
        // A task that has already finished is left alone; only one still running is cancelled
        // before it is replaced.
        if (this.thumbnailTask != null && !this.thumbnailTask.finished) {
            this.thumbnailTask.cancel(true);
        }
        this.thumbnailTask = new ThumbnailTask(file, this.thumbnail, this.adapter.imageCache, fallback);
        this.thumbnailTask.executeOnExecutor(ExecutorHolder.fileDiscardingPool, new Void[0]);
        // The fallback is set right after the task is started, so the row never keeps the previous
        // file's image.
        this.thumbnail.setImageDrawable(fallback);
    }
}
