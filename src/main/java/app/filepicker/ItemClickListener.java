/*
 * Handles clicks on picker rows. File rows (mode 0) open directories or toggle the selection, and
 * go-up rows move back one directory. The listener reaches the dialog through the adapter's
 * viewModel target and changes its page stack.
 */
package app.filepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.SwitchHolder;

import paths.PathUtils;

import java.io.File;
import java.util.ArrayList;

public final class ItemClickListener implements View.OnClickListener {

    // 0: file row, otherwise: "go up" row
    public final int mode;
    public final FileListAdapter adapter;

    public ItemClickListener(FileListAdapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The File comes from the tag set in onBindViewHolder.
                File pathObj = (File) view.getTag();

                //Just open dir
                if (pathObj.isDirectory()) {
                    // A directory pushes a new page instead of changing this adapter, so going up
                    // can pop back to this one.
                    FileListAdapter adapter = this.adapter;
                    SwitchHolder holder = adapter.viewModel;
                    ((FilePickerDialog) holder.target).addListPage(pathObj.getAbsolutePath());
                    return;
                }

                //Select file, or un-select if needed
                FileListAdapter adapter = this.adapter;
                // Clicking the selected file clears the selection, and any other file replaces it.
                if ((adapter.selectedFile != null) && (pathObj.equals(adapter.selectedFile))) {
                    adapter.selectedFile = null;
                } else {
                    adapter.selectedFile = pathObj;
                }

                // Re-listing and redrawing updates the checked icon on both the old and the new
                // row.
                adapter.entries = adapter.listEntries();
                adapter.notifyDataSetChanged();
                return;
            }
            default: {
                FilePickerDialog dialog = (FilePickerDialog) this.adapter.viewModel.target;

                ArrayList<RecyclerView> pages = dialog.listViews;
                // With one page at the root there is nothing above it, so the click is ignored.
                if (pages.size() < 2) {
                    FileListAdapter a2 = dialog.getAdapter2();
                    String rootPath = PathUtils.ROOT_PATH;

                    if (a2.currentPath.equals(rootPath)) {
                        return;
                    }
                }

                // With two or more pages, the top page is removed and the one below it is shown
                // again with its own empty message.
                if (pages.size() >= 2) {
                    if (pages.size() > 0) {
                        RecyclerView curList = dialog.getCurrentList();
                        pages.remove(curList);
                        dialog.listContainer.removeView(curList);
                    }

                    if (pages.size() > 0) {
                        dialog.getCurrentList().setVisibility(View.VISIBLE);
                        dialog.updateEmptyView();
                    }
                } else if (!dialog.getAdapter2().currentPath.equals(PathUtils.ROOT_PATH)) {
                    String oldPath = dialog.getAdapter2().currentPath;
                    String newPath = PathUtils.getParentPath(oldPath);

                    // A single page below the root is replaced by a page for its parent, so /a/b
                    // becomes /a. Clearing first keeps addListPage from hiding a page that is
                    // about to be removed.
                    pages.clear();
                    dialog.listContainer.removeAllViews();
                    dialog.addListPage(newPath);
                }
                return;
            }
        }
    }
}
