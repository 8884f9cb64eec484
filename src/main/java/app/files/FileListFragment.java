/*
 * Shows folder contents as a stack of RecyclerView lists inside one FrameLayout, each list with
 * its own SimpleFileListAdapter, search overlay and sort state. addFileListView builds a list for
 * a path and hides the list that was current. f removes the current list and shows the next one,
 * or, when only one list is left, rebuilds the stack at the parent folder. getCurrentRecyclerView
 * and getFileAdapter read recyclerViews, so most methods that touch the adapter rely on S0 having
 * added the first list. A FileStorageReceiver refreshes the list on download broadcasts, and a
 * preference listener rebuilds the stack when pinLockEnable changes.
 */
package app.files;

import a0.FilterState;

import app.holder.ObjectWrapper;

import menutint.Checks;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.SearchTextWatcher;

import be.ChangeObserver;

import app.support.SwitchHolder;

import logging.Logger2;

import com.google.android.gms.internal.ads.zz0;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.j4_2;
import com.google.android.material.appbar.MaterialToolbar;

import app.ads.AdsManager;

import app.factory.ItemFactory;

import paths.PathUtils;

import downloadlist.ResetCallback;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.AppHelpers;

import settings.AppSettings;

import app.ui.files.AdViewHolder;
import app.ui.files.FileViewHolder2;
import app.ui.files.SimpleFileListAdapter;
import app.ui.files.SortClickListener;

import app.storage2.SearchOverlay;

import java.util.ArrayList;
import java.util.HashSet;

import app.ads3.ObjectAdapter;

import l7.ViewHelper;
import toolbar.ToolbarHolder;

import messages.Analytics;

import lh.SearchButtonListener;

import app.compat.CompatHelper;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.application.MyApplication;

import app.messages.MessageView;

import app.loader.ThumbnailLoader;

import pm.StateKeys;

import sg.InsetDividerDecoration;

import app.util2.CommonUtils;

import app.wrapper.TypedWrapper;

import app.media4.MediaUtils;

public final class FileListFragment extends zz0 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String TAG = FileViewFragment.class.getSimpleName();
    /**
     * Created on first use by addFileListView and then shared by every list's adapter as its image
     * and video placeholders.
     */
    public Drawable imageDrawable;
    public Drawable videoDrawable;
    /**
     * One instance handed to every adapter as its glideManager and to each ThumbnailLoader, so all
     * lists in the stack share it.
     */
    public com.bumptech.glide.f_2 requestManager = new com.bumptech.glide.f_2(100);
    public SwitchHolder floatingButton;
    /**
     * Built in the constructor with this fragment and handed to each adapter as its
     * progressDialog.
     */
    public MessageOverlay deleteSnackbar;
    public MessageView messageHelper;
    public MessageController migrationHelper;
    /**
     * Folder lists in the order they were added; only the current one is shown, while earlier ones
     * stay in listContainer hidden and keep their adapters.
     */
    public ArrayList recyclerViews;
    public View rootView;
    public FrameLayout listContainer;
    public View emptyMessageView;
    /**
     * Shows the stripped path of the folder being added when isFileShowCurrentFilePath is on, and
     * is hidden otherwise.
     */
    public TextView emptyHeader;
    public View progressContainer;
    public TextView progressText;
    /**
     * Registered in b for two download broadcasts and unregistered in e; constructed with type 0,
     * so it takes the refresh branch aimed at this fragment.
     */
    public FileStorageReceiver storageReceiver;
    public String initialPath;
    /**
     * Action bar display options captured in b and put back in e.
     */
    public int savedDisplayOptions;
    /**
     * Set in onPause so that the next onResume posts one deferred task; cleared as soon as that
     * task is posted.
     */
    public boolean pendingRefresh;

    /**
     * Creates the overlay and receiver with this fragment as their target; the view fields stay
     * null until S0 runs.
     */
    public FileListFragment() {
        this.recyclerViews = new ArrayList();
        this.requestManager = new com.bumptech.glide.f_2(100);
        this.deleteSnackbar = new MessageOverlay(this, 1);
        this.storageReceiver = new FileStorageReceiver(this, 0);
    }

    /** The folder to open first: initialPath, or the download directory when none was given. */
    public final String startPath() {
        return this.initialPath != null ? this.initialPath : AppSettings.getDownloadDirectory();
    }

    /** Opens a sub-folder of the current list as a new list. */
    public final void openFolder(String path) {
        addFileListView(path);
    }

    /**
     * Tears down one list's adapter by destroying every ad view it holds and removing its sorter
     * from the AdsManager listeners that addFileListView added it to. Every path that drops a list
     * calls this first, otherwise the ad views stay alive and the sorter stays registered. The
     * adapter must be a SimpleFileListAdapter or the cast throws.
     */
    public static void releaseAdapter(RecyclerView recyclerView) {
        SimpleFileListAdapter adapter = (SimpleFileListAdapter) recyclerView.getAdapter();
        for (AdViewHolder holder : (HashSet<AdViewHolder>) adapter.adHolders) {
            holder.adView.destroy();
        }
        AdsManager adsManager = AdsManager.getInstance();
        ResetCallback sorter = adapter.sorter;
        ((ArrayList) adsManager.listeners).remove(sorter);
    }

    @Override
    public final boolean Q(Menu menu, MenuInflater menuInflater) {
        if (getFileAdapter().selectionMode == 2) {
            menu.clear();
            menuInflater.inflate(R.menu.file_vc_simple_actions_delete_sweep, menu);
        } else {
            menuInflater.inflate(R.menu.file_vc_simple_actions, menu);
        }
        Context context = k();
        String tag = TAG;
        Checks.tintMenuTitles(AppHelpers.getRequiredThemeAttribute(R.attr.libCommonToolbarOnColor, context, tag), menu);
        Checks.tintMenuIcons(AppHelpers.getRequiredThemeAttribute(R.attr.libCommonIconColorOnSurface, k(), tag), menu);
        return true;
    }

    /**
     * Builds a complete list for path and pushes it onto the stack. This means a new adapter with
     * empty selection and hidden sets, a search overlay wired into the toolbar, the shared
     * placeholders and loader, a sort state, and a sorter registered with AdsManager. The adapter
     * is refreshed and observed before its RecyclerView is inflated. The previous list is hidden
     * rather than removed, so f can show it again with its state.
     */
    public final void addFileListView(String path) {
        Activity activity = j();
        View view = rootView;
        ToolbarHolder toolbarHolder = ((MasterActivity) j()).toolbarHolder;
        if (imageDrawable == null) {
            imageDrawable = com.bumptech.glide.d_2.l(k(), R.drawable.ic_filetype_image_with_bg_on_background_32dp);
        }
        Drawable drawable = imageDrawable;
        if (videoDrawable == null) {
            videoDrawable = com.bumptech.glide.d_2.l(k(), R.drawable.ic_filetype_video_with_bg_on_background_32dp);
        }
        Drawable drawable1 = videoDrawable;
        SimpleFileListAdapter adapter = new SimpleFileListAdapter();
        adapter.deleteOperation = new j4_2(adapter, 22);
        // Starts outside mode 2, which Q, f, w and onPause treat as the delete-selection state.
        adapter.selectionMode = 1;
        adapter.selectedFiles = new HashSet<>();
        adapter.hiddenFiles = new HashSet<>();
        adapter.boundItems = new HashSet<>(12);
        adapter.adHolders = new HashSet<>(4);
        adapter.activity = activity;
        adapter.rootView = view;
        LayoutInflater inflater = LayoutInflater.from(activity);
        ObjectWrapper wrapper = new ObjectWrapper(adapter);
        SearchOverlay searchOverlay = new SearchOverlay(3, false);
        searchOverlay.toolbarHolder = toolbarHolder;
        searchOverlay.callback = wrapper;
        View overlayView = inflater.inflate(R.layout.toolbar_search_overlay, null);
        searchOverlay.searchView = overlayView;
        ((EditText) overlayView.findViewById(R.id.search)).addTextChangedListener(new SearchTextWatcher(searchOverlay, 1));
        ((View) searchOverlay.searchView).findViewById(R.id.cancelButton).setOnClickListener(new SearchButtonListener(searchOverlay, 0));
        ((View) searchOverlay.searchView).findViewById(R.id.clearButton).setOnClickListener(new SearchButtonListener(searchOverlay, 1));
        adapter.searchOverlay = searchOverlay;
        adapter.currentPath = path;
        String headerTitle = adapter.headerTitle = AppHelpers.stripPlcPath(path);
        adapter.imagePlaceholder = drawable;
        adapter.videoPlaceholder = drawable1;
        com.bumptech.glide.f_2 glideManager = adapter.glideManager = requestManager;
        ItemFactory itemFactory = new ItemFactory(8);
        adapter.imageCache = new ThumbnailLoader(activity, itemFactory, glideManager);
        adapter.menuListener = floatingButton;
        // visibleFiles and deletedFiles are one list object, and the sort state's allItems and
        // filteredItems are set to that same list below, so filtering and updateEmptyState all
        // read it.
        adapter.deletedFiles = adapter.visibleFiles = new ArrayList<>();
        adapter.progressDialog = deleteSnackbar;
        FilterState filterState = new FilterState(27, false);
        filterState.allItems = new ArrayList<>();
        new ArrayList<>();
        adapter.sortState = filterState;
        filterState.filteredItems = filterState.allItems = adapter.visibleFiles;
        filterState.query = "";
        adapter.sorter = new ResetCallback(adapter, 2);
        adapter.fileListSource = adapter.createFileSource();
        // The sorter is now both the adapter's sorter and an AdsManager listener; releaseAdapter
        // is what takes it out again.
        AdsManager.getInstance().addListener(adapter.sorter);
        adapter.refresh();
        adapter.addChangeObserver(new ChangeObserver(this, 5));
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(k()).inflate(R.layout.file_vc_list, null);
        // Header visibility is set again for every list added; 0 is View.VISIBLE and 8 is
        // View.GONE.
        if (AppSettings.isFileShowCurrentFilePath()) {
            emptyHeader.setVisibility(0);
            emptyHeader.setText(headerTitle);
        } else {
            emptyHeader.setVisibility(8);
        }
        recyclerView.setAdapter(adapter);
        k();
        // Orientation 1 is vertical, and false keeps the layout unreversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(k(), 1, false));
        Context context = k();
        ViewHelper dividerBuilder = new ViewHelper(context);
        dividerBuilder.setInsetStart(R.dimen.fileVcItemDividerStart);
        dividerBuilder.setInsetEnd(R.dimen.fileVcItemDividerEnd);
        // The divider is inset at both ends by the two dimension resources.
        InsetDrawable divider = dividerBuilder.build();
        recyclerView.addItemDecoration(new InsetDividerDecoration(divider, true));
        ArrayList views = recyclerViews;
        // Hides the list that was current so only the new one shows; the hidden one keeps its
        // adapter until it is released.
        if (views.size() > 0) {
            getCurrentRecyclerView().setVisibility(8);
        }
        views.add(recyclerView);
        listContainer.addView(recyclerView);
        // Applies empty-state visibility and updates both message views once the new list is in
        // the stack and the container.
        updateEmptyState();
        messageHelper.update();
        migrationHelper.update();
    }

    @Override
    public final View S0(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        ObjectAdapter store = ObjectAdapter.getInstance();
        String path = store.hasEntry("FILE_VC_CURRENT_PATH") ? (String) store.removeEntry("FILE_VC_CURRENT_PATH") : startPath();
        View view = inflater.inflate(R.layout.file_vc, viewGroup, false);
        rootView = view;
        listContainer = (FrameLayout) view.findViewById(R.id.fileListContainer);
        emptyMessageView = view.findViewById(R.id.fileEmptyMsg);
        emptyHeader = (TextView) view.findViewById(R.id.fileEmptyMsgHeader);
        // progressText lives inside progressContainer, so the container is looked up and stored
        // first within the same expression.
        progressText = (TextView) (progressContainer = view.findViewById(R.id.fileProgressContainer)).findViewById(R.id.fileProgressText);
        messageHelper = new MessageView(new TypedWrapper(this, 16), (FrameLayout) rootView.findViewById(R.id.messageContainer));
        migrationHelper = new MessageController(this, (FrameLayout) rootView.findViewById(R.id.migrationMessageContainer));
        // Must follow the lookups above, because addFileListView writes emptyHeader and
        // listContainer and calls both message helpers.
        addFileListView(path);
        ObjectAdapter.getInstance().checkKeys(TAG, StateKeys.KEYS);
        return rootView;
    }

    /**
     * refreshIfNotEmpty and onPause check recyclerViews.size() before reaching this; the other
     * callers rely on S0 having added a list first.
     */
    public final RecyclerView getCurrentRecyclerView() {
        return (RecyclerView) i2_2.h(1, recyclerViews);
    }

    public final SimpleFileListAdapter getFileAdapter() {
        return (SimpleFileListAdapter) getCurrentRecyclerView().getAdapter();
    }

    /**
     * Skips the refresh when the stack is empty; the storage receiver's download branch calls
     * this.
     */
    public final void refreshIfNotEmpty() {
        if (recyclerViews.size() > 0) {
            getFileAdapter().refresh();
        }
    }

    /**
     * listContainer is hidden only when the adapter has no items and either deletedFiles is
     * non-empty or the file source counts none. emptyMessageView is hidden when there are items
     * and that same second condition holds. Example: 0 items and a source count of 0 hide the list
     * and show the message. 5 items with entries in deletedFiles show the list and hide the
     * message.
     */
    public final void updateEmptyState() {
        SimpleFileListAdapter adapter = getFileAdapter();
        listContainer.setVisibility(adapter.getItemCount() <= 0
                && (!adapter.deletedFiles.isEmpty() || adapter.fileListSource.count() <= 0) ? 8 : 0);
        emptyMessageView.setVisibility(adapter.getItemCount() != 0
                && (!adapter.deletedFiles.isEmpty() || adapter.fileListSource.count() <= 0) ? 8 : 0);
    }

    @Override
    public final void b() {
        super.b();
        j().setTitle(R.string.fileViewContainerTitle);
        savedDisplayOptions = ((AppCompatActivity) j()).getSupportActionBar().getDisplayOptions();
        FileStorageReceiver receiver = storageReceiver;
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));
        CompatHelper.registerLocalReceiver(receiver, new IntentFilter("DOWNLOAD_FILES_REMOVED"));
    }

    @Override
    public final void e() {
        super.e();
        ((AppCompatActivity) j()).getSupportActionBar().setDisplayOptions(savedDisplayOptions);
        CompatHelper.unregisterLocalReceiver(storageReceiver);
    }

    @Override
    public final boolean f() {
        SimpleFileListAdapter adapter = getFileAdapter();
        int mode = adapter.selectionMode;
        if (mode != 2) {
            SearchOverlay overlay = adapter.searchOverlay;
            View searchView = (View) overlay.searchView;
            if (searchView != null) {
                FrameLayout container = (FrameLayout) ((ToolbarHolder) overlay.toolbarHolder).overlayContainer;
                if (container.getVisibility() == 0 && container.indexOfChild(searchView) != -1) {
                    SearchOverlay overlay1 = adapter.searchOverlay;
                    View searchView1 = (View) overlay1.searchView;
                    if (searchView1 != null) {
                        FrameLayout container1 = (FrameLayout) ((ToolbarHolder) overlay1.toolbarHolder).overlayContainer;
                        if (container1.getVisibility() == 0 && container1.indexOfChild(searchView1) != -1) {
                            ((EditText) ((View) overlay1.searchView).findViewById(R.id.search)).setText("");
                            ToolbarHolder toolbarHolder = (ToolbarHolder) overlay1.toolbarHolder;
                            ((FrameLayout) toolbarHolder.overlayContainer).setVisibility(8);
                            ((MaterialToolbar) toolbarHolder.toolbar).setVisibility(0);
                            ((FrameLayout) toolbarHolder.overlayContainer).removeAllViews();
                            toolbarHolder.currentOverlay = null;
                            CommonUtils.hideKeyboard((EditText) ((View) overlay1.searchView).findViewById(R.id.search));
                            return true;
                        }
                    }
                    return true;
                }
            }
            ArrayList views = recyclerViews;
            // Example: with a download directory that normalizes to /d, a single list whose parent
            // normalizes to /d or /d/x passes on, while one whose parent normalizes to /e returns
            // false and changes nothing.
            if (views.size() < 2 && !PathUtils.normalize(PathUtils.parentOf(getFileAdapter().currentPath))
                    .startsWith(PathUtils.normalize(AppSettings.getDownloadDirectory()))) {
                return false;
            }
            if (views.size() >= 2) {
                if (views.size() > 0) {
                    RecyclerView recyclerView = getCurrentRecyclerView();
                    views.remove(recyclerView);
                    // Each removed list is released so its ad views are destroyed and its sorter
                    // leaves AdsManager.
                    releaseAdapter(recyclerView);
                    listContainer.removeView(recyclerView);
                }
                // At least one list remains after the removal, so the new current list is made
                // visible and its empty state applied.
                if (views.size() > 0) {
                    getCurrentRecyclerView().setVisibility(0);
                    updateEmptyState();
                }
                messageHelper.update();
                migrationHelper.update();
            } else if (!getFileAdapter().currentPath.equals(PathUtils.ROOT)) {
                String parentPath = PathUtils.parentOf(getFileAdapter().currentPath);
                ArrayList views1 = recyclerViews;
                for (RecyclerView recyclerView : (ArrayList<RecyclerView>) views1) {
                    releaseAdapter(recyclerView);
                }
                // Cleared after the loop so each adapter is released once, and before
                // addFileListView so the parent list becomes the only entry.
                views1.clear();
                listContainer.removeAllViews();
                addFileListView(parentPath);
            }
            return true;
        }
        if (mode == 2) {
            // In mode 2 the call ends the selection instead of changing folders.
            adapter.clearSelection();
        }
        return true;
    }

    @Override
    public final void k1(Bundle bundle) {
        ObjectAdapter.getInstance().putValue("FILE_VC_CURRENT_PATH", getFileAdapter().currentPath);
    }

    @Override
    public final void o1(Bundle bundle) {
        super.o1(bundle);
        MyApplication.getInstance();
        AppHelpers.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList views = recyclerViews;
        for (RecyclerView recyclerView : (ArrayList<RecyclerView>) views) {
            releaseAdapter(recyclerView);
        }
        views.clear();
        MyApplication.getInstance();
        AppHelpers.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (recyclerViews.size() > 0) {
            SimpleFileListAdapter adapter = getFileAdapter();
            if (adapter.selectionMode == 2) {
                adapter.clearSelection();
            }
            SearchOverlay overlay = adapter.searchOverlay;
            View searchView = (View) overlay.searchView;
            if (searchView != null) {
                FrameLayout container = (FrameLayout) ((ToolbarHolder) overlay.toolbarHolder).overlayContainer;
                if (container.getVisibility() == 0 && container.indexOfChild(searchView) != -1) {
                    ((EditText) ((View) overlay.searchView).findViewById(R.id.search)).setText("");
                    ToolbarHolder toolbarHolder = (ToolbarHolder) overlay.toolbarHolder;
                    ((FrameLayout) toolbarHolder.overlayContainer).setVisibility(8);
                    ((MaterialToolbar) toolbarHolder.toolbar).setVisibility(0);
                    ((FrameLayout) toolbarHolder.overlayContainer).removeAllViews();
                    toolbarHolder.currentOverlay = null;
                    CommonUtils.hideKeyboard((EditText) ((View) overlay.searchView).findViewById(R.id.search));
                }
            }
        }
        // Set even when the stack is empty, so every pause leads to one posted task on resume.
        pendingRefresh = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        messageHelper.update();
        migrationHelper.update();
        if (pendingRefresh) {
            new Handler(AppHelpers.getOrPrepareLooper()).postDelayed(new androidx.activity.b_2(this, 14), 0L);
            pendingRefresh = false;
        }
        Logger2.logScreen("files");
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && key.equals("pinLockEnable")) {
            String path = startPath();
            ArrayList views = recyclerViews;
            for (RecyclerView recyclerView : (ArrayList<RecyclerView>) views) {
                releaseAdapter(recyclerView);
            }
            views.clear();
            listContainer.removeAllViews();
            addFileListView(path);
        }
    }

    @Override
    public final View u0() {
        return rootView;
    }

    @Override
    public final boolean w(MenuItem item) {
        SimpleFileListAdapter adapter = getFileAdapter();
        int itemId = item.getItemId();
        boolean handled = false;
        if (itemId == R.id.search) {
            SearchOverlay overlay = adapter.searchOverlay;
            View searchView = (View) overlay.searchView;
            ToolbarHolder toolbarHolder = (ToolbarHolder) overlay.toolbarHolder;
            // The overlay container is refilled only when a different view is in it, so repeated
            // taps reuse the search view already there.
            if ((View) toolbarHolder.currentOverlay != searchView) {
                ((FrameLayout) toolbarHolder.overlayContainer).removeAllViews();
                toolbarHolder.currentOverlay = null;
                ((FrameLayout) toolbarHolder.overlayContainer).addView(searchView);
                toolbarHolder.currentOverlay = searchView;
            }
            ((FrameLayout) toolbarHolder.overlayContainer).setVisibility(0);
            ((MaterialToolbar) toolbarHolder.toolbar).setVisibility(8);
            EditText text = (EditText) ((View) overlay.searchView).findViewById(R.id.search);
            text.requestFocus();
            CommonUtils.showKeyboard(text);
        } else {
            int itemId1 = item.getItemId();
            Activity activity = adapter.activity;
            if (itemId1 == R.id.sort) {
                MediaUtils.createSortDialog(activity, new SortClickListener(adapter, 0)).show();
            } else {
                int itemId2 = item.getItemId();
                HashSet boundItems = adapter.boundItems;
                if (itemId2 == R.id.deleteSweepStart) {
                    // Only holders currently bound are updated; invalidateOptionsMenu then has the
                    // menu rebuilt for mode 2.
                    adapter.selectionMode = 2;
                    for (FileViewHolder2 holder : (HashSet<FileViewHolder2>) boundItems) {
                        adapter.updateSelectionState(holder);
                    }
                    activity.invalidateOptionsMenu();
                } else if (item.getItemId() == R.id.deleteSweepEnd) {
                    adapter.clearSelection();
                } else {
                    int itemId3 = item.getItemId();
                    HashSet selectedFiles = adapter.selectedFiles;
                    if (itemId3 == R.id.deleteSelected) {
                        // An empty selection shows an error message and deletes nothing.
                        if (selectedFiles.isEmpty()) {
                            Analytics.showError(activity, R.string.fileViewContainerNoFilesSelectedErrorMsg);
                        } else {
                            // The selection is copied before the set is cleared, because
                            // showDeleteSnackbar receives the copy while the shared set is
                            // emptied.
                            ArrayList list = new ArrayList<>(selectedFiles);
                            selectedFiles.clear();
                            adapter.showDeleteSnackbar(list);
                            adapter.clearSelection();
                            adapter.refresh();
                        }
                    } else {
                        if (item.getItemId() != R.id.selectAll) {
                            return handled;
                        }
                        // Toggles by count. When the selection size equals visibleFiles' size it
                        // is emptied, otherwise every visible file is added. Example: 3 visible
                        // and 3 selected gives none, and 3 visible and 1 selected gives all 3.
                        if (selectedFiles.size() == adapter.visibleFiles.size()) {
                            selectedFiles.clear();
                        } else {
                            selectedFiles.addAll(adapter.visibleFiles);
                        }
                        for (FileViewHolder2 holder : (HashSet<FileViewHolder2>) boundItems) {
                            // Every bound checkbox gets the same value, checked whenever anything
                            // is selected.
                            holder.selectCheckBox.setChecked(selectedFiles.size() > 0);
                        }
                    }
                }
            }
        }
        return true;
    }
}
