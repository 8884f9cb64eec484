package app.download;

import android.app.Activity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.browser.suggest.DownloadClickListener;
import app.browser.suggest.DownloadViewHolder;
import app.browser.suggest.HeaderViewHolder;
import app.download.dialog.DownloadItem;
import listview.RecyclerAdapter;
import listview.ViewHolderBase;
import valnonix.apps.vd.R;

/**
 * The list of media found on the current page, shown in the browser's downloads dialog. Each row
 * shows the file's name and size and, tapped, opens the download options for it; the last row
 * clears the list. serviceHolder leads to the dialog, so a choice can close it.
 */
public final class DownloadContext extends RecyclerAdapter {
    public Activity activity;
    public Object tabManager;
    public Object serviceHolder;
    public Object listener;
    public List items = new ArrayList();

    /** Shows items anew after they changed. */
    public void refresh() {
        notifyChanged();
    }

    /** The rows of the found media, then one that clears them. */
    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @Override
    public ViewHolderBase onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        if (viewType == 1) {
            Button clear = new Button(recyclerView.getContext(), null, android.R.attr.borderlessButtonStyle);
            clear.setText(R.string.clear);
            clear.setOnClickListener(new DownloadClickListener(this, 1));
            return new HeaderViewHolder(clear);
        }
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.browser_vc_downloads_list_item,
                recyclerView, false);
        return new DownloadViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(ViewHolderBase viewHolder, int position) {
        if (position >= items.size()) {
            return;
        }
        DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
        DownloadItem item = (DownloadItem) items.get(position);
        holder.itemView.setTag(item);
        holder.nameView.setText(item.name);
        holder.infoView.setText(item.contentLength > 0 ? Formatter.formatShortFileSize(activity, item.contentLength) : "");
        holder.iconView.setImageResource(item.audioOnly ? R.drawable.ic_filetype_audio_with_bg_on_surface_32dp : R.drawable.ic_filetype_video_with_bg_on_surface_32dp);
    }
}
