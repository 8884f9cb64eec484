/*
 * Feeds a RecyclerView with two kinds of row. Ad rows are empty frames filled by a native banner
 * object that starts on bind. Download rows are inflated from a layout and bound to one download.
 * listSource decides which positions are ads and maps every other position to an index in
 * downloads, while the maps and sets filled during create and bind record which holders exist.
 */
package downloadlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.ads.DownloadNativeBannerLayers;
import app.ui.files.FileListSource;
import model.DownloadItem;
import valnonix.apps.vd.R;

/**
 * The downloads list: the ad rows of listSource, then one row per download. holdersById maps a
 * download id to its bound row, so a progress update can refresh just that row; activeHolders
 * are the ad rows, destroyed with the screen.
 */
public final class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_AD = 0;
    public static final int TYPE_DOWNLOAD = 1;

    public ArrayList downloads = new ArrayList();
    public HashMap holdersById = new HashMap();
    public HashSet activeHolders = new HashSet();
    public ResetCallback resetCallback;
    public int lastItemCount;
    /**
     * Built when the adapter is constructed, from the ads manager's flag at that moment.
     */
    public FileListSource listSource = createListSource();
    /** The ad groups made for the ad rows; dropped when the ads are reset. */
    public List items = new ArrayList();
    /** The download rows bound since the last reset. */
    public List selectedItems = new ArrayList();

    public FileListSource createListSource() {
        return new FileListSource(app.ads.AdsManager.getInstance().adsEnabled);
    }

    public int countItems() {
        // For example, 2 ad rows and 5 downloads give 7 positions; the count must match what
        // listSource can map, or binding would index past downloads.
        return this.listSource.count() + this.downloads.size();
    }

    @Override
    public int getItemCount() {
        return countItems();
    }

    @Override
    public int getItemViewType(int position) {
        // The type chosen here picks the branch in onCreateViewHolder and so which holder class
        // onBindViewHolder receives.
        return this.listSource.isAd(position) ? TYPE_AD : TYPE_DOWNLOAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            FrameLayout container = new FrameLayout(parent.getContext());
            // RecyclerView needs its own LayoutParams on a row; full width with wrap-content
            // height lets the row take the ad's height.
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            DownloadItemHolder holder = new DownloadItemHolder(container);
            holder.item = new DownloadNativeBannerLayers(container);
            // Ad holders are only created here, so recording them here lets later cleanup reach
            // every ad row, even after it scrolls away.
            this.items.add(holder.item);
            this.activeHolders.add(holder);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_vc_list_item, parent, false);
        DownloadRowHolder holder = new DownloadRowHolder(view);
        // Views are looked up once and cached on the holder, so binding needs no findViewById
        // except for the more-actions button.
        holder.itemRoot = view;
        holder.topRow = view.findViewById(R.id.downloadTopRow);
        holder.statusRow = view.findViewById(R.id.downloadStatusRow);
        holder.titleText = (TextView) view.findViewById(R.id.downloadTitle);
        holder.sizeRow = view.findViewById(R.id.downloadSizeRow);
        holder.progressRing = (DonutProgress) view.findViewById(R.id.downloadProgress);
        holder.progressLabel = (TextView) view.findViewById(R.id.downloadProgressLabel);
        holder.errorText = (TextView) view.findViewById(R.id.downloadErrorMsg);
        holder.arrowIcon = (ImageView) view.findViewById(R.id.downloadArrow);
        holder.sizeText = (TextView) view.findViewById(R.id.downloadSize);
        holder.speedText = (TextView) view.findViewById(R.id.downloadSpeed);
        holder.statusText = (TextView) view.findViewById(R.id.downloadStatus);
        holder.actionRow = view.findViewById(R.id.downloadActionRow);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof DownloadItemHolder) {
            ((DownloadItemHolder) viewHolder).item.start();
            return;
        }
        DownloadRowHolder holder = (DownloadRowHolder) viewHolder;
        // fileIndex turns the adapter position into an index in downloads.
        DownloadItem item = (DownloadItem) this.downloads.get(this.listSource.fileIndex(position));
        holder.bindItem(item);
        // the actions of a live recording differ from those of a download
        holder.itemRoot.findViewById(R.id.moreActionsButton).setOnClickListener(new DownloadActionsMenu(holder.itemRoot, item.isDynamic ? 1 : 0));
        // A recycled holder may still be mapped under the download it showed before; removing that
        // entry first stops a progress update for the old id from changing this row.
        this.holdersById.values().remove(holder);
        this.holdersById.put(item.id, holder);
        // One entry is added per bind, so a download bound again after scrolling is listed again.
        this.selectedItems.add(item);
    }
}
