/*
 * Base row holder with two hooks that take a DownloadItem: bindItem for a full bind and bindStatus
 * for refreshing the row's state.
 */
package downloadlist;

import android.view.View;

import model.DownloadItem;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DownloadRowBinder extends RecyclerView.ViewHolder {

    public DownloadRowBinder(View itemView) {
        super(itemView);
    }

    public abstract void bindItem(DownloadItem downloadItem);

    public abstract void bindStatus(DownloadItem downloadItem);
}
