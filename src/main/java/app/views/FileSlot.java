package app.views;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zz0;

import java.util.ArrayList;

import app.files.FileListFragment;
import app.files.FileViewFragment;
import app.slot.ContentSlot;

/**
 * The files view: kind 1 (Android 11 and later) the download tree, kind 0 the storage browser.
 * initialPath is the folder to open first; null opens the download directory.
 */
public final class FileSlot extends ContentSlot {

    public String initialPath;

    public FileSlot(int kind) {
        super(kind);
    }

    @Override
    public zz0 createContent() {
        if (kind == 1) {
            FileListFragment fragment = new FileListFragment();
            fragment.initialPath = initialPath;
            return fragment;
        }
        FileViewFragment fragment = new FileViewFragment();
        if (initialPath != null) {
            fragment.rootPath = initialPath;
        }
        return fragment;
    }

    /**
     * Shows the given directory from now on; a view already built is rebuilt on it.
     */
    public void updateDirectory(String path) {
        initialPath = path;
        if (!hasView()) {
            return;
        }
        if (kind == 1) {
            FileListFragment fragment = (FileListFragment) content;
            fragment.initialPath = path;
            ArrayList views = fragment.recyclerViews;
            for (RecyclerView recyclerView : (ArrayList<RecyclerView>) views) {
                FileListFragment.releaseAdapter(recyclerView);
            }
            views.clear();
            fragment.listContainer.removeAllViews();
            fragment.addFileListView(path);
        } else {
            ((FileViewFragment) content).navigateTo(path);
        }
    }
}
