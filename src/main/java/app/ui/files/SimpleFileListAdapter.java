package app.ui.files;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.j4_2;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import a0.FilterState;
import app.ads.AdsManager;
import app.exec.ExecutorHolder;
import app.files.FileEntry;
import app.files.MessageOverlay;
import app.loader.ThumbnailLoader;
import app.player2.PlayerClickListener;
import app.prefs.FileSortPrefs;
import app.recycler.ListOwner;
import app.snackbar.AppSnackbar;
import app.storage2.SearchOverlay;
import app.support.SwitchHolder;
import be.ChangeObserver;
import downloadlist.ResetCallback;
import file.local.LocalFile;
import mime.MimeTypeChecker;
import mime.ResourceType;
import sort.SortOrderUtils;
import valnonix.apps.vd.R;

/**
 * One folder of the file list: loads the folder off the UI thread, keeps it sorted, filtered by
 * the search query and without the files waiting for their delete to be confirmed. Rows are the
 * ad rows of fileListSource followed by the shown files (deletedFiles). selectionMode 1 is the
 * plain list, 2 the delete sweep, where each row shows a check box.
 */
public class SimpleFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListOwner {
    public static final int TYPE_AD = 0;
    public static final int TYPE_FILE = 1;

    public Activity activity;
    public View rootView;
    public String currentPath;
    public String headerTitle;
    public Drawable imagePlaceholder;
    public Drawable videoPlaceholder;
    public com.bumptech.glide.f_2 glideManager;
    public ThumbnailLoader imageCache;
    public HashSet selectedFiles;
    public HashSet hiddenFiles;
    public HashSet boundItems = new HashSet();
    public HashSet adHolders;
    /** Every entry of the folder, sorted. */
    public ArrayList visibleFiles;
    /** The entries shown: visibleFiles, or the search matches while a query is set. */
    public ArrayList deletedFiles = new ArrayList();
    public int selectionMode;
    public j4_2 deleteOperation;
    public SearchOverlay searchOverlay;
    public SwitchHolder menuListener;
    public MessageOverlay progressDialog;
    public FilterState sortState;
    public ResetCallback sorter;
    public FileListSource fileListSource;
    public ChangeObserver host;
    public LoadTask loadTask;

    public FileListSource createFileSource() {
        return new FileListSource(AdsManager.getInstance().adsEnabled);
    }

    public final void addChangeObserver(ChangeObserver observer) {
        this.host = observer;
        registerAdapterDataObserver(observer);
    }

    /** Reloads the folder in the background; a load still running is cancelled. */
    @Override
    public void refresh() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        LoadTask task = new LoadTask(this instanceof FileListAdapter ? 0 : 1);
        task.owner = new java.lang.ref.WeakReference(this);
        this.loadTask = task;
        task.executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
    }

    /**
     * Lists currentPath, leaving out the files hidden for a pending delete and dot files other
     * than the PIN-protected ones, and sorts by the saved order. Runs off the UI thread.
     */
    public final List loadFiles() {
        File[] files = new File(this.currentPath).listFiles();
        ArrayList<FileEntry> entries = new ArrayList<>();
        if (files == null) {
            return entries;
        }
        ArrayList<File> kept = new ArrayList<>(files.length);
        for (File file : files) {
            String name = file.getName();
            if (name.startsWith(".") && !name.startsWith(FileEntry.PROTECTED_PREFIX)) {
                continue;
            }
            kept.add(file);
        }
        kept.sort(SortOrderUtils.comparator(FileSortPrefs.getSortOrder()));
        for (File file : kept) {
            LocalFile entry = new LocalFile(file);
            if (!this.hiddenFiles.contains(entry)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    /** Takes a finished load: selections of vanished files are dropped, the filter re-applied. */
    public void updateList(List files) {
        this.visibleFiles.clear();
        this.visibleFiles.addAll(files);
        this.selectedFiles.retainAll(files);
        applyFilter();
        notifyDataSetChanged();
    }

    /** Shows only the entries whose name contains the query, ignoring case. */
    public final void setQuery(String query) {
        if (this.sortState != null) {
            this.sortState.query = query;
        }
        applyFilter();
        notifyDataSetChanged();
    }

    public final void applyFilter() {
        String query = this.sortState != null && this.sortState.query != null ? this.sortState.query.trim().toLowerCase(Locale.ROOT) : "";
        if (query.isEmpty()) {
            this.deletedFiles = this.visibleFiles;
        } else {
            ArrayList matches = new ArrayList();
            for (Object item : this.visibleFiles) {
                if (displayName(((FileEntry) item).file.getName()).toLowerCase(Locale.ROOT).contains(query)) {
                    matches.add(item);
                }
            }
            this.deletedFiles = matches;
        }
        if (this.sortState != null) {
            this.sortState.allItems = this.visibleFiles;
            this.sortState.filteredItems = this.deletedFiles;
        }
    }

    /** Leaves the delete sweep: no row stays marked and the normal menu comes back. */
    public final void clearSelection() {
        this.selectionMode = 1;
        this.selectedFiles.clear();
        for (Object holder : this.boundItems) {
            updateSelectionState((FileViewHolder2) holder);
        }
        this.activity.invalidateOptionsMenu();
    }

    public final void updateSelectionState(FileViewHolder2 holder) {
        boolean sweep = this.selectionMode == 2;
        holder.selectCheckBox.setVisibility(sweep ? View.VISIBLE : View.GONE);
        holder.selectCheckBox.setChecked(sweep && this.selectedFiles.contains(holder.itemView.getTag()));
    }

    /**
     * Hides the files at once and offers an undo; they are deleted on disk only when the
     * snackbar goes away without undo.
     */
    public final void showDeleteSnackbar(ArrayList files) {
        this.hiddenFiles.addAll(files);
        j4_2 operation = this.deleteOperation;
        if (operation.w == null) {
            AppSnackbar snackbar = AppSnackbar.make(this.rootView, this.rootView.getResources().getText(R.string.fileViewContainerSnackBarDeletedMsg));
            snackbar.setAction(R.string.undoButton, new PlayerClickListener(operation, 7));
            snackbar.addCallback(new EventHandler(operation, 1));
            operation.w = snackbar;
        }
        ((AppSnackbar) operation.w).show();
    }

    public static String displayName(String name) {
        return name.startsWith(FileEntry.PROTECTED_PREFIX) ? name.substring(FileEntry.PROTECTED_PREFIX.length()) : name;
    }

    public final Drawable placeholderFor(File file) {
        return MimeTypeChecker.getFileType(file.getName()) == ResourceType.IMAGE ? this.imagePlaceholder : this.videoPlaceholder;
    }

    /** Folders get the folder icon, images and videos a thumbnail, other files the text icon. */
    public final boolean hasThumbnail(FileEntry entry) {
        if (entry.isDirectory()) {
            return entry.isPlaylist();
        }
        ResourceType type = MimeTypeChecker.getFileType(entry.file.getName());
        return type == ResourceType.IMAGE || type == ResourceType.VIDEO;
    }

    public final String dateText(FileEntry entry) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(entry.getLastModified()));
    }

    @Override
    public int getItemCount() {
        return this.fileListSource.count() + this.deletedFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.fileListSource.isAd(position) ? TYPE_AD : TYPE_FILE;
    }

    public final FileEntry entryAt(int position) {
        return (FileEntry) this.deletedFiles.get(this.fileListSource.fileIndex(position));
    }

    public final View inflateRow(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return container;
        }
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.file_vc_list_item, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateRow(parent, viewType);
        if (viewType == TYPE_AD) {
            AdViewHolder holder = new AdViewHolder(view);
            this.adHolders.add(holder);
            return holder;
        }
        return new FileViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof FileViewHolder2)) {
            ((AdViewHolder) viewHolder).adView.start();
            return;
        }
        FileViewHolder2 holder = (FileViewHolder2) viewHolder;
        FileEntry entry = entryAt(position);
        holder.itemView.setTag(entry);
        holder.selectCheckBox.setTag(entry);
        holder.nameView.setText(displayName(entry.file.getName()));
        holder.dateView.setText(dateText(entry));
        if (hasThumbnail(entry)) {
            holder.loadThumbnail(entry.file, placeholderFor(entry.file));
        } else {
            holder.thumbnail.setImageResource(entry.isDirectory() ? R.drawable.ic_filetype_folder_with_bg_primary_32dp : R.drawable.ic_filetype_text_with_bg_on_surface_32dp);
        }
        this.boundItems.add(holder);
        updateSelectionState(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        this.boundItems.remove(holder);
    }

    /** The files of the entries, for the clipboard and the thumbnail cache. */
    public static ArrayList toFileList(Collection entries) {
        ArrayList<File> files = new ArrayList<>(entries.size());
        for (Object entry : entries) {
            files.add(((FileEntry) entry).file);
        }
        return files;
    }
}
