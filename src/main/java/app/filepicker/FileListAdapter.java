/*
 * Backs one picker page as a RecyclerView adapter over a cached, filtered and sorted list of the
 * files in currentPath. Rows are laid out as an optional header (when hasGoUpRow), then a go-up
 * row whenever currentPath is not PathUtils.ROOT_PATH, then one row per entry. onBindViewHolder
 * and CreateFileClickListener add or subtract these same two offsets. The dialog fills the public
 * fields before calling listEntries, and callers replace entries and call notifyDataSetChanged
 * whenever the selection or directory contents change.
 */
package app.filepicker;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.SwitchHolder;

import com.google.android.gms.internal.measurement.i2_2;

import mime.MimeTypeChecker;
import paths.PathUtils;

import app.helpers.AppHelpers;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import valnonix.apps.vd.R;

import filepicker.PathConverter;

import recycler.AdapterBase;
import androidx.recyclerview.widget.LinearLayoutManager;
import recycler.ViewHolderBase;

public final class FileListAdapter extends AdapterBase {

    /**
     * The one selected file, drawn with the checked icon; null when nothing is selected.
     */
    public File selectedFile;
    public Activity activity;
    public LinearLayoutManager layoutManager;
    public String currentPath;
    public FilenameFilter filter;
    public PathConverter nameFormatter;
    public boolean hasGoUpRow;
    public boolean showHidden;
    /**
     * Directories first, then files, as built by listEntries; it is never refreshed by itself and
     * goes stale until reassigned.
     */
    public ArrayList entries;
    /**
     * ItemClickListener casts its target to FilePickerDialog to open or close pages.
     */
    public SwitchHolder viewModel;

    @Override
    public final int getItemCount() {
        String rootPath = PathUtils.ROOT_PATH;
        // True outside the root, which adds the go-up row; for example, 3 entries with a header,
        // below the root, give 5 rows.
        boolean isInRoot = !currentPath.equals(rootPath);

        return entries.size() + (this.hasGoUpRow ? 1 : 0) + (isInRoot ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        boolean hasGoUpRow = this.hasGoUpRow;
        int upRowOffset = hasGoUpRow ? 1 : 0;

        //Header
        if ((position == 0) && hasGoUpRow) {
            return 0;
        }

        //Row "Go Up"
        if ((position == upRowOffset) && !currentPath.equals(PathUtils.ROOT_PATH)) {
            // Type 1 is the go-up row; upRowOffset puts it at position 1 after a header or at 0
            // without one. At the root this branch never matches, so position 1 after a header is
            // already a file row.
            return 1;
        }

        //File row
        return 2;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        // Go-up rows (type 1) get no binding, because their layout is static and their click
        // listener is set at creation.
        switch (holder.itemViewType) {
            case 0: {
                HeaderViewHolder cast = (HeaderViewHolder) holder;
                // The header shows currentPath as encoded for display by nameFormatter.
                String curPath = nameFormatter.encodePath(currentPath);
                cast.titleView.setText(curPath);
                break;
            }
            case 2: {
                // At the end the row's File is stored as the view tag, which ItemClickListener
                // reads on click.
                FileViewHolder cast = (FileViewHolder) holder;

                //Get path for pos
                boolean isInRoot = !currentPath.equals(PathUtils.ROOT_PATH);
                int navigationOffset = isInRoot ? 1 : 0;
                int headerOffset = hasGoUpRow ? 1 : 0;
                int offset = headerOffset + navigationOffset;

                // Subtracting both offsets maps the adapter position back to an entries index; for
                // example, position 3 with a header, below the root, is entry 1.
                File pathObj = (File) entries.get(position - offset);

                //Get file info
                String ext = PathUtils.getExtension(pathObj.getName());
                boolean isDir = pathObj.isDirectory();

                //Set image
                if (isDir) {
                    // A directory always gets the folder icon, even when it is the selected file;
                    // the selected file gets the checked icon ahead of any type icon.
                    cast.setIconResource(R.drawable.ic_filetype_folder_with_bg_primary_32dp);
                } else if ((selectedFile != null) && pathObj.equals(selectedFile)) {
                        cast.setIconResource(R.drawable.ic_filetype_checked_with_bg_primary_32dp);
                    } else {
                        // Ordinals 1, 2 and 3 of the file type pick the image, audio and video
                        // icons; any other type falls back to the text icon.
                        switch (MimeTypeChecker.getFileType(ext).ordinal()) {
                            case 3:
                                cast.setIconResource(R.drawable.ic_filetype_video_with_bg_on_surface_32dp);
                                break;
                            case 1:
                                cast.setIconResource(R.drawable.ic_filetype_image_with_bg_on_surface_32dp);
                                break;
                            case 2:
                                cast.setIconResource(R.drawable.ic_filetype_audio_with_bg_on_surface_32dp);
                                break;
                            default:
                                cast.setIconResource(R.drawable.ic_filetype_text_with_bg_on_surface_32dp);
                                break;
                        }
                    }

                //Set names
                String name = nameFormatter.getLabel(pathObj.getName());
                cast.nameView.setText(name);

                //Set dates
                Resources res = activity.getResources();
                Configuration config = res.getConfiguration();
                // Dates use the first locale of the current configuration, so month names follow
                // the device language.
                Locale locale = AppHelpers.getLocaleCompat(config).localeList.get(0);
                String pattern = "dd MMM yyyy";

                SimpleDateFormat format = new SimpleDateFormat(pattern, locale);

                // File.lastModified returns 0 when the time cannot be read, and that then shows as
                // the epoch date.
                String dateStr = format.format(pathObj.lastModified());
                cast.dateView.setText(dateStr);

                //Tag
                cast.itemView.setTag(pathObj);
                break;
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(RecyclerView viewGroup, int viewType) {
        switch (viewType) {
            case 0: {
                int resId = R.layout.dialog_file_picker_list_header;
                View headerView = i2_2.f(viewGroup, resId, viewGroup, false);

                HeaderViewHolder holder = new HeaderViewHolder(headerView);
                // The cast requires the header layout's root view to be a TextView.
                holder.titleView = (TextView) headerView;
                return holder;
            }
            case 1: {
                int resId = R.layout.dialog_file_picker_list_item_go_up;
                View goUpView = i2_2.f(viewGroup, resId, viewGroup, false);

                GoUpViewHolder holder = new GoUpViewHolder(goUpView);
                // Go-up rows get a mode-1 ItemClickListener here, while file rows get theirs in
                // the FileViewHolder constructor.
                goUpView.setOnClickListener(new ItemClickListener(this, 1));
                return holder;
            }
            default: {
                int resId = R.layout.dialog_file_picker_list_item;
                View fileView = i2_2.f(viewGroup, resId, viewGroup, false);

                FileViewHolder holder = new FileViewHolder(this, fileView);
                return holder;
            }
        }
    }

    /**
     * Reads currentPath through PathUtils.listFiles, which yields path strings, and needs filter,
     * nameFormatter and showHidden set beforehand.
     */
    public final ArrayList listEntries() {
        //List entries
        List pathFiles = PathUtils.listFiles(this.currentPath);

        //Filter and normalize entries
        ArrayList filteredUnsortedFiles = new ArrayList(pathFiles.size());
        for (String path : (List<String>) pathFiles) {
            File pathObj = new File(path);
            //Skip files out of list filter
            File parent = pathObj.getParentFile();
            String name = pathObj.getName();
            // The filter sees the parent directory and the raw name, as FilenameFilter expects.
            if (!filter.accept(parent, name)) {
                continue;
            }

            //Hide hidden files
            if (!showHidden) {
                //Normalize name
                name = nameFormatter.getLabel(pathObj.getName());
                // Hidden files are judged by the nameFormatter label after normalization, not by
                // the raw name, so a label starting with a dot is skipped only while showHidden is
                // off.
                name = PathUtils.normalizeName(name);

                //Skip files starting with dot
                if (name.startsWith(".")) {
                    continue;
                }
            }

            filteredUnsortedFiles.add(pathObj);
        }

        //Sort
        ArrayList sortedDirs = new ArrayList(filteredUnsortedFiles.size());
        ArrayList sortedFiles = new ArrayList(filteredUnsortedFiles.size());
        for (File pathObj : (ArrayList<File>) filteredUnsortedFiles) {
            // Splitting before sorting keeps every directory ahead of every file, and File's
            // natural order compares full paths. For example, dirs [b, A] and files [z.txt, a.txt]
            // end as A, b, a.txt, z.txt.
            if (pathObj.isDirectory()) {
                sortedDirs.add(pathObj);
            } else {
                sortedFiles.add(pathObj);
            }
        }
        Collections.sort(sortedDirs);
        Collections.sort(sortedFiles);

        //Join entries for list
        ArrayList result = new ArrayList(filteredUnsortedFiles.size());
        result.addAll(sortedDirs);
        result.addAll(sortedFiles);
        return result;
    }
}
