/*
 * Resets a list adapter when its data is invalidated: it rebuilds the adapter's source, clears its
 * cached rows and calls notifyDataSetChanged. kind selects which adapter class owner is cast to,
 * so a mismatched pair throws ClassCastException on reset.
 */
package downloadlist;

import banners.ResetListener;

import app.ui.files.FileListAdapter;
import app.ui.files.SimpleFileListAdapter;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

public final class ResetCallback implements ResetListener {

    public final int kind;
    public final RecyclerView.Adapter owner;

    public ResetCallback(RecyclerView.Adapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReset() {
        switch (this.kind) {
            case 0:
                DownloadListAdapter adapter = (DownloadListAdapter) this.owner;

                // The selection is cleared along with the items, so no selected entry refers to a
                // row from the old source.
                adapter.listSource = adapter.createListSource();
                List adapterItems = adapter.items;
                adapterItems.clear();
                List selectedItems = adapter.selectedItems;
                selectedItems.clear();

                adapter.notifyDataSetChanged();
                return;

            case 1:
                FileListAdapter fileListAdapter = (FileListAdapter) this.owner;

                fileListAdapter.fileListSource = fileListAdapter.createFileSource();

                // Only the ad holders are cleared for this file list.
                java.util.Collection localList = fileListAdapter.adHolders;
                localList.clear();

                fileListAdapter.notifyDataSetChanged();

                return;

            default:
                SimpleFileListAdapter simpleAdapter = (SimpleFileListAdapter) this.owner;

                simpleAdapter.fileListSource = simpleAdapter.createFileSource();

                // The simple file adapter clears both its bound items and its ad holders.
                java.util.Collection items = simpleAdapter.boundItems;
                items.clear();

                items = simpleAdapter.adHolders;
                items.clear();

                simpleAdapter.notifyDataSetChanged();
        }
    }
}
