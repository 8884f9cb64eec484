package androidx.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.files.DownloadsFragment;

/**
 * A posted task; kind picks the work. 6 opens the main menu in the start drawer (posted with a
 * delay on start), 13 redraws the downloads list with their current state and runs again after the fragment's refresh
 * interval, until the fragment removes it.
 */
public final class e_2 implements Runnable {

    public final Object target;
    public final int kind;

    public e_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                ((app.mainmenu.MainMenuController) target).show();
                break;
            case 13: {
                DownloadsFragment fragment = (DownloadsFragment) target;
                RecyclerView list = fragment.downloadList;
                if (list != null && list.getAdapter() != null) {
                    // The rows show copies; each takes the download's current progress and status.
                    java.util.ArrayList rows = fragment.adapter.downloads;
                    for (int i = 0; i < rows.size(); i++) {
                        model.DownloadItem current = downloads.DownloadRepository.getInstance().find(((model.DownloadItem) rows.get(i)).id);
                        if (current != null) {
                            rows.set(i, current.copy());
                        }
                    }
                    RecyclerView.Adapter adapter = list.getAdapter();
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
                fragment.handler.postDelayed(this, fragment.memoryLimit);
                break;
            }
        }
    }
}
