/*
 * Row adapter of a folder page that extends SimpleFileListAdapter with its own holders: ad rows
 * get a GridItemHolder holding FileNativeBannerLayers, and file rows get a FileViewHolder. Binding
 * fills a file row from the entry at that position, counted after the ad rows, and ticks the row's
 * box when selectedFiles contains the entry. addChangeListener keeps the listener and registers it
 * as a data observer.
 */
package app.ui.files;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileEntry;
import app.files.MessageOverlay;
import app.listeners.ChangeListener;
import app.operations.FileStorage;
import app.storage2.FileScanner;

import media.muxer.MediaHelper;

import valnonix.apps.vd.R;

/**
 * One folder page of the files view (FileViewFragment). Rows are marked with their check box;
 * selectionHelper holds the undo bar of the delete, preferenceStore the copy/cut clipboard.
 */
public final class FileListAdapter extends SimpleFileListAdapter {
    public MediaHelper selectionHelper;
    public FileScanner preferenceStore;
    public FileStorage storageManager;
    public MessageOverlay fileListCallback;
    public ChangeListener listener;

    /**
     * The listener hears every notify call of this adapter; registering the same observer a second
     * time makes registerAdapterDataObserver throw IllegalStateException.
     */
    public final void addChangeListener(ChangeListener changeListener) {
        this.listener = changeListener;
        registerAdapterDataObserver(changeListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateRow(parent, viewType);
        // TYPE_AD rows are the bare FrameLayout that inflateRow builds; the holder is also
        // remembered in adHolders.
        if (viewType == TYPE_AD) {
            GridItemHolder holder = new GridItemHolder(view);
            holder.image = new app.ads.FileNativeBannerLayers((ViewGroup) view);
            this.adHolders.add(holder);
            return holder;
        }
        return new FileViewHolder(this, view, this.imageCache);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any holder that is not a FileViewHolder is an ad row, and binding it only starts the ad.
        if (!(viewHolder instanceof FileViewHolder)) {
            ((GridItemHolder) viewHolder).image.start();
            return;
        }
        FileViewHolder holder = (FileViewHolder) viewHolder;
        FileEntry entry = entryAt(position);
        // Both the row and its box carry the entry, so each one identifies the file it currently
        // shows after recycling.
        holder.itemView.setTag(entry);
        holder.markBox.setTag(entry);
        holder.nameView.setText(displayName(entry.file.getName()));
        holder.dateView.setText(dateText(entry));
        if (hasThumbnail(entry)) {
            // An image file gets imagePlaceholder as its fallback, and every other file gets
            // videoPlaceholder, the same choice placeholderFor makes.
            holder.loadThumbnail(entry.file, mime.MimeTypeChecker.getFileType(entry.file.getName()) == mime.ResourceType.IMAGE ? this.imagePlaceholder : this.videoPlaceholder);
        } else {
            holder.thumbnail.setImageResource(entry.isDirectory() ? R.drawable.ic_filetype_folder_with_bg_primary_32dp : R.drawable.ic_filetype_text_with_bg_on_surface_32dp);
        }
        // The tick comes only from selectedFiles; selectionMode is not read here.
        holder.markBox.setChecked(this.selectedFiles.contains(entry));
    }
}
