/*
 * Shows folder contents as a stack of pages, each a RecyclerView with its own FileListAdapter, all
 * added to one container where only the current page is visible. addFileView builds and pushes a
 * page, the back handler f either pops a page or moves to the parent folder, and navigateTo drops
 * the whole stack for one new page and records the move in pathHistory. Every page shares one
 * image loader, one FileScanner holding the copied and cut lists, and one FileStorage, so files
 * copied on one page can be pasted on another. S0 has to run first, because it creates the views,
 * the storage navigator and the message view that addFileView and the menu actions use.
 * onItemSelected routes toolbar menu ids to actions on the current page, and k1 and S0 together
 * carry the current path across a rebuild through the ObjectAdapter entry FILE_VC_CURRENT_PATH.
 */
package app.files;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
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
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zz0;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import app.ads.AdsManager;
import app.storage2.FileScanner;
import app.common.FileMoveListener;
import app.loader.ThumbnailLoader;
import app.compat.CompatHelper;
import app.dialogs.DialogBuilder;
import app.media4.MediaUtils;
import app.exec.ExecutorHolder;
import app.filemenu.FileActionsMenuConfig;
import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;
import dialogs.DialogShowListener;
import dialogs.MobileDataClickListener;
import app.helpers.AppHelpers;
import app.trigger.TriggerRegistrar;
import androidx.fragment.app.FragmentActivity;
import app.listeners.ChangeListener;
import logging.Logger2;
import app.mapping.DispatchAdapter;
import media.muxer.MediaHelper;
import menutint.Checks;
import app.messages.MessageView;
import app.files.FileEntry;
import app.modes.ViewModes;
import app.storage.nav.NavigationSpinner;
import app.operations.FileStorage;
import app.popup.ItemClickHandler;
import settings.AppSettings;
import app.snackbar.AppSnackbar;
import app.ads3.ObjectAdapter;
import app.support.SwitchHolder;
import app.storage.nav.StorageNavigator;
import app.storage.nav.StorageSpinnerAdapter;
import app.storage.StorageRoots;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import app.tasks.ExecuteTask;
import app.factory.ItemFactory;
import downloadlist.ResetCallback;
import app.ui.clicks.ClickListener;
import sg.InsetDividerDecoration;
import app.ui.files.ClearSelectionTask;
import app.ui.files.FileListAdapter;
import app.ui.files.GridItemHolder;
import app.ui.files.MoveSelectionTask;
import app.ui.files.NavigationCallback;
import app.ui.files.RefreshCallback;
import app.ui.files.EventHandler;
import l7.ViewHelper;
import toolbar.ToolbarHolder;
import app.ui.listeners.ClearErrorWatcher;
import app.ui.spinner.SelectionListener;
import app.player2.PlayerClickListener;
import messages.Analytics;
import app.wrapper.TypedWrapper;

import java.util.ArrayList;
import java.util.HashSet;

import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.application.MyApplication;

/**
 * Receives menu ids through ItemClickHandler.onItemSelected and listens for preference changes, so
 * that turning pinLockEnable on or off sends the view back to rootPath.
 */
public final class FileViewFragment extends zz0 implements ItemClickHandler, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Loaded on the first addFileView and then reused as the image placeholder for every later
     * page, so each page does not load the drawable again.
     */
    public Drawable imageIcon;
    /**
     * Loaded and reused in the same way as imageIcon, as the video placeholder for every page.
     */
    public Drawable videoIcon;
    /**
     * Handed to every page's adapter as glideManager and into that page's ThumbnailLoader, so all
     * pages share one loader.
     */
    public com.bumptech.glide.f_2 imageLoader = new com.bumptech.glide.f_2(100);
    /**
     * A single instance given to every page's adapter, so file operations on all pages go through
     * the same object.
     */
    public FileStorage storageManager;
    /**
     * Shared as preferenceStore by every page; its copied and cut lists are filled by the copy and
     * cut actions and read by paste, on whichever page is current.
     */
    public FileScanner clipboard;
    /**
     * Kind 0 overlay bound to this fragment; each page's adapter gets it as fileListCallback to
     * show, hide and label the progress area.
     */
    public MessageOverlay messageOverlay;
    /**
     * Built with a CurrentPathSupplier and an empty list; navigateTo appends a PathEntry to that
     * list and flushes it, and onResume flushes it again.
     */
    public TriggerRegistrar pathHistory;
    /**
     * A NavigationSpinner when more than one storage root exists, otherwise a FileMoveListener; b
     * calls onShow and e calls onHide on it.
     */
    public StorageNavigator storageNavigator;
    public MessageView messageView;
    public FileActionsMenuConfig toolbarMenu;
    /**
     * Stack of page RecyclerViews; addFileView hides the current page before adding a new one, and
     * f removes the current one and shows the page beneath.
     */
    public ArrayList pageViews;
    public View rootView;
    public FrameLayout listContainer;
    public View emptyView;
    public TextView emptyHeader;
    public View progressView;
    public TextView progressText;
    /**
     * Kind 0 receiver that refreshes the current page after download broadcasts; b registers it
     * for two actions and e unregisters it.
     */
    public MultiActionReceiver downloadReceiver;
    /**
     * The download directory read at construction; it is the start folder when no saved path
     * exists, the target of the home item and the reset target when pinLockEnable changes.
     */
    public String rootPath;
    /**
     * Action bar display options captured in b and put back in e, so any change the storage
     * navigator makes while shown is undone on hide.
     */
    public int savedNavigationMode;
    /**
     * Set in onPause and cleared in onResume; only a resume that follows a pause posts the delayed
     * runnable, never the first resume after creation.
     */
    public boolean paused;
    /** Per-path state of the pages; TriggerRegistrar.flushPending drops the paths it is handed. */
    public final java.util.HashMap tree = new java.util.HashMap();

    /**
     * Builds the shared helpers before any view exists; the view fields stay null until S0 runs,
     * which is what isReady checks.
     */
    public FileViewFragment() {
        this.pageViews = new ArrayList();
        this.rootPath = AppSettings.getDownloadDirectory();
        this.messageOverlay = new MessageOverlay(this, 0);
        this.downloadReceiver = new MultiActionReceiver(this, 0);
        this.pathHistory = new TriggerRegistrar(new CurrentPathSupplier(this), new ArrayList());
        this.imageLoader = new com.bumptech.glide.f_2(100);
        this.clipboard = new FileScanner();
        this.storageManager = new FileStorage();
    }

    /** True once the views exist. */
    public final boolean isReady() {
        return this.rootView != null;
    }

    /** Opens a sub-folder of the current page as a new page. */
    public final void openFolder(String path) {
        // Pushes a page on top of the stack without releasing earlier pages, so back returns to
        // the parent page, whereas navigateTo discards the stack.
        addFileView(path);
    }

    /**
     * Undoes the per-page registrations: each ad holder's image is destroyed and the adapter's
     * sorter is removed from the AdsManager listeners that addFileView added it to; every place
     * that drops a page calls this first.
     */
    public static void releaseAdapter(RecyclerView recyclerView) {
        FileListAdapter fileListAdapter = (FileListAdapter) recyclerView.getAdapter();
        for (GridItemHolder holder : (HashSet<GridItemHolder>) fileListAdapter.adHolders) {
            holder.image.destroy();
        }
        AdsManager adsManager = AdsManager.getInstance();
        ResetCallback sorter = fileListAdapter.sorter;
        ((ArrayList) adsManager.listeners).remove(sorter);
    }

    /**
     * Builds one page for str: an adapter wired to the shared helpers, a RecyclerView with a
     * vertical list layout and inset dividers, then hides the previous page, pushes the new one
     * and updates the empty state and the message view.
     */
    public final void addFileView(final String str) {
        final Activity activity = j();
        final View view = this.rootView;
        // Icons are loaded once and kept in fields; later pages reuse the same drawables.
        if (this.imageIcon == null) {
            this.imageIcon = com.bumptech.glide.d_2.l(k(), valnonix.apps.vd.R.drawable.ic_filetype_image_with_bg_on_background_32dp);
        }
        Drawable drawable = this.imageIcon;
        if (this.videoIcon == null) {
            this.videoIcon = com.bumptech.glide.d_2.l(k(), valnonix.apps.vd.R.drawable.ic_filetype_video_with_bg_on_background_32dp);
        }
        final Drawable drawable2 = this.videoIcon;
        final MessageOverlay messageOverlay = this.messageOverlay;
        FileListAdapter fileListAdapter = new FileListAdapter();
        fileListAdapter.selectionHelper = new MediaHelper(fileListAdapter, 5);
        fileListAdapter.selectedFiles = new HashSet();
        fileListAdapter.hiddenFiles = new HashSet();
        fileListAdapter.adHolders = new HashSet(4);
        fileListAdapter.activity = activity;
        fileListAdapter.rootView = view;
        fileListAdapter.currentPath = str;
        // headerTitle is the path after AppHelpers.stripPlcPath and is what the header above the
        // list shows.
        fileListAdapter.headerTitle = AppHelpers.stripPlcPath(str);
        fileListAdapter.imagePlaceholder = drawable;
        fileListAdapter.videoPlaceholder = drawable2;
        // The shared loader is both stored on the adapter and passed to its ThumbnailLoader.
        com.bumptech.glide.f_2 glideManager = fileListAdapter.glideManager = this.imageLoader;
        ItemFactory itemFactory = new ItemFactory(8);
        fileListAdapter.imageCache = new ThumbnailLoader(activity, itemFactory, glideManager);
        fileListAdapter.preferenceStore = this.clipboard;
        fileListAdapter.storageManager = this.storageManager;
        fileListAdapter.fileListCallback = messageOverlay;
        fileListAdapter.visibleFiles = new ArrayList<>();
        // The sorter exists before createFileSource and is registered with AdsManager;
        // releaseAdapter removes this same object, which is why it is kept on the adapter.
        fileListAdapter.sorter = new ResetCallback(fileListAdapter, 1);
        fileListAdapter.fileListSource = fileListAdapter.createFileSource();
        AdsManager.getInstance().addListener(fileListAdapter.sorter);
        // The list is loaded before the RecyclerView exists, so the adapter already has its data
        // when it is attached.
        fileListAdapter.refresh();
        fileListAdapter.addChangeListener(new ChangeListener(this, 4));
        RecyclerView recyclerView = (RecyclerView) LayoutInflater.from(k()).inflate(valnonix.apps.vd.R.layout.file_vc_list, (ViewGroup) null);
        // Visibility 0 is VISIBLE and 8 is GONE; the header shows the current page's path only
        // when the setting is on and is rewritten each time a page is added.
        if (AppSettings.isFileShowCurrentFilePath()) {
            this.emptyHeader.setVisibility(0);
            this.emptyHeader.setText(fileListAdapter.headerTitle);
        } else {
            this.emptyHeader.setVisibility(8);
        }
        recyclerView.setAdapter(fileListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(k(), 1, false));
        ViewHelper layoutHelper = new ViewHelper(k());
        layoutHelper.setInsetStart(valnonix.apps.vd.R.dimen.fileVcItemDividerStart);
        layoutHelper.setInsetEnd(valnonix.apps.vd.R.dimen.fileVcItemDividerEnd);
        // Dividers are inset at both ends by the fileVcItemDividerStart and fileVcItemDividerEnd
        // dimensions.
        recyclerView.addItemDecoration(new InsetDividerDecoration(layoutHelper.build(), true));
        // The size check skips hiding when the stack is empty, which is the case for the first
        // page from S0 and right after navigateTo clears the stack.
        if (this.pageViews.size() > 0) {
            currentPageView().setVisibility(8);
        }
        this.pageViews.add(recyclerView);
        this.listContainer.addView(recyclerView);
        // Runs after the push so that currentAdapter reads the new page's counts.
        updateEmptyState();
        this.messageView.update();
    }

    /**
     * currentAdapter and the methods that use it go through this, so they need a non-empty
     * pageViews; refreshAdapter checks the size before calling it.
     */
    public final RecyclerView currentPageView() {
        return (RecyclerView) i2_2.h(1, this.pageViews);
    }

    public final FileListAdapter currentAdapter() {
        return (FileListAdapter) currentPageView().getAdapter();
    }

    /**
     * Does nothing while pageViews is empty, for example between the clear in navigateTo and its
     * addFileView.
     */
    public final void refreshAdapter() {
        if (this.pageViews.size() > 0) {
            currentAdapter().refresh();
        }
    }

    @Override
    public final View u0() {
        return this.rootView;
    }

    /**
     * Back handling. Returns false only when one page is left and its path equals PathUtils.ROOT,
     * leaving the event to others. With two or more pages the current page is removed, released
     * and taken out of the container, and the page beneath is refreshed and shown. With one page
     * not at the root, navigateTo(parentOf(path)) replaces the stack with a single parent page.
     * Example: pages for /a and /a/b go back to /a; a single page at /a/b is replaced by a page
     * for parentOf("/a/b").
     */
    @Override
    public final boolean f() {
        ArrayList arrayList = this.pageViews;
        if (arrayList.size() < 2) {
            FileListAdapter currentAdapter = currentAdapter();
            currentAdapter.getClass();
            if (currentAdapter.currentPath.equals(PathUtils.ROOT)) {
                return false;
            }
        }
        if (arrayList.size() >= 2) {
            if (arrayList.size() > 0) {
                RecyclerView currentPageView = currentPageView();
                arrayList.remove(currentPageView);
                releaseAdapter(currentPageView);
                this.listContainer.removeView(currentPageView);
            }
            if (arrayList.size() > 0) {
                // The uncovered page may list files changed while it was hidden, so it is reloaded
                // before it is made visible again.
                refreshAdapter();
                currentPageView().setVisibility(0);
                updateEmptyState();
            }
            this.messageView.update();
        } else if (!currentAdapter().currentPath.equals(PathUtils.ROOT)) {
            navigateTo(PathUtils.parentOf(currentAdapter().currentPath));
        }
        return true;
    }

    @Override
    public final void o1(Bundle bundle) {
        super.o1(bundle);
        MyApplication.getInstance().getClass();
        AppHelpers.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final View S0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ObjectAdapter objectAdapter = ObjectAdapter.getInstance();
        // removeEntry consumes the saved path, so it is used by one rebuild only; without a saved
        // entry the view starts at rootPath.
        String path = objectAdapter.hasEntry("FILE_VC_CURRENT_PATH") ? (String) objectAdapter.removeEntry("FILE_VC_CURRENT_PATH") : this.rootPath;
        int defaultIndex = 0;
        View inflate = layoutInflater.inflate(valnonix.apps.vd.R.layout.file_vc, viewGroup, false);
        this.rootView = inflate;
        this.listContainer = (FrameLayout) inflate.findViewById(valnonix.apps.vd.R.id.fileListContainer);
        this.emptyView = this.rootView.findViewById(valnonix.apps.vd.R.id.fileEmptyMsg);
        this.emptyHeader = (TextView) this.rootView.findViewById(valnonix.apps.vd.R.id.fileEmptyMsgHeader);
        View findViewById = this.rootView.findViewById(valnonix.apps.vd.R.id.fileProgressContainer);
        this.progressView = findViewById;
        this.progressText = (TextView) findViewById.findViewById(valnonix.apps.vd.R.id.fileProgressText);
        StorageNavigator navigator;
        // The spinner navigator is built only when StorageRoots lists more than one path; with one
        // root a FileMoveListener takes its place.
        if (((StorageRoots) SwitchHolder.getInstance().target).paths.size() > 1) {
            ActionBar supportActionBar = ((AppCompatActivity) j()).getSupportActionBar();
            ToolbarHolder toolbarHolder = ((MasterActivity) (FragmentActivity) j()).toolbarHolder;
            TypedWrapper storageCallback = new TypedWrapper(this, 15);
            NavigationSpinner navigationSpinner = new NavigationSpinner();
            navigator = navigationSpinner;
            navigationSpinner.actionBar = supportActionBar;
            navigationSpinner.toolbarHolder = toolbarHolder;
            navigationSpinner.callback = storageCallback;
            ArrayList paths = ((StorageRoots) SwitchHolder.getInstance().target).paths;
            StorageRoots roots = (StorageRoots) SwitchHolder.getInstance().target;
            // Selects the root that findLongestRoot returns for the start path; when that value is
            // not in the list, indexOf gives -1 and the first entry (index 0) is selected.
            int indexOf = paths.indexOf(roots.findLongestRoot(path, roots.paths));
            navigationSpinner.selectedIndex = indexOf != -1 ? indexOf : defaultIndex;
            Spinner spinner = (Spinner) LayoutInflater.from(((MaterialToolbar) toolbarHolder.toolbar).getContext())
                    .inflate(valnonix.apps.vd.R.layout.storage_list, null);
            navigationSpinner.spinner = spinner;
            NavigationCallback navigationCallback = new NavigationCallback(navigator, 10);
            StorageSpinnerAdapter spinnerAdapter = new StorageSpinnerAdapter();
            spinnerAdapter.callback = navigationCallback;
            spinnerAdapter.paths = ((StorageRoots) SwitchHolder.getInstance().target).paths;
            int size = spinnerAdapter.paths.size();
            // names is filled in the same order as paths, so a spinner position maps to the same
            // index in both lists.
            spinnerAdapter.names = new ArrayList<>(size);
            for (String storagePath : (ArrayList<String>) spinnerAdapter.paths) {
                spinnerAdapter.names.add(SwitchHolder.getInstance().resolveStorageName(storagePath));
            }
            spinner.setAdapter(spinnerAdapter);
            ((Spinner) navigationSpinner.spinner).setOnItemSelectedListener(new SelectionListener(navigator, 3));
            ((Spinner) navigationSpinner.spinner).setSelection(navigationSpinner.selectedIndex);
        } else {
            navigator = new FileMoveListener(14);
        }
        this.storageNavigator = navigator;
        // The message view gets its own CurrentPathSupplier, so it always reads the path of
        // whichever page is current.
        this.messageView = new MessageView(new CurrentPathSupplier(this), (FrameLayout) this.rootView.findViewById(valnonix.apps.vd.R.id.messageContainer));
        addFileView(path);
        ObjectAdapter.getInstance().checkKeys("k", ViewModes.DEFAULT);
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList arrayList = this.pageViews;
        for (int i = 0; i < arrayList.size(); i++) {
            releaseAdapter((RecyclerView) arrayList.get(i));
        }
        arrayList.clear();
        MyApplication.getInstance().getClass();
        AppHelpers.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onItemSelected(int MenuItem) {
        // The more-actions item uses toolbarMenu, which Q creates, so the menu must be built
        // before this item can be handled.
        if (MenuItem != valnonix.apps.vd.R.id.moreActionsMenu) {
            if (MenuItem != valnonix.apps.vd.R.id.home) {
                FileListAdapter currentAdapter = currentAdapter();
                final Activity activity = currentAdapter.activity;
                if (MenuItem != valnonix.apps.vd.R.id.createFolder) {
                    if (MenuItem != valnonix.apps.vd.R.id.sort) {
                        final FileScanner fileScanner = currentAdapter.preferenceStore;
                        if (MenuItem != valnonix.apps.vd.R.id.copy) {
                            if (MenuItem != valnonix.apps.vd.R.id.cut) {
                                if (MenuItem != valnonix.apps.vd.R.id.paste) {
                                    if (MenuItem != valnonix.apps.vd.R.id.covertToAudio) {
                                        if (MenuItem != valnonix.apps.vd.R.id.mergePlayList) {
                                            if (MenuItem != valnonix.apps.vd.R.id.rename) {
                                                if (MenuItem != valnonix.apps.vd.R.id.delete) {
                                                    if (MenuItem != valnonix.apps.vd.R.id.checkAll) {
                                                        if (MenuItem != valnonix.apps.vd.R.id.unCheckAll) {
                                                            return false;
                                                        }
                                                        // Uncheck-all refreshes only when something was
                                                        // selected, so an empty selection causes no redraw.
                                                        if (currentAdapter.selectedFiles.size() > 0) {
                                                            currentAdapter.selectedFiles.clear();
                                                            currentAdapter.refresh();
                                                        }
                                                    } else {
                                                        // Check-all replaces the selection with every file
                                                        // in visibleFiles rather than adding to it.
                                                        currentAdapter.selectedFiles.clear();
                                                        currentAdapter.selectedFiles.addAll(currentAdapter.visibleFiles);
                                                        currentAdapter.refresh();
                                                    }
                                                } else if (currentAdapter.selectedFiles.isEmpty()) {
                                                    Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerNoFilesSelectedErrorMsg);
                                                } else {
                                                    // Delete copies the selection, clears it and adds
                                                    // the copies to hiddenFiles of the helper's
                                                    // secondary adapter, so the files leave the list at
                                                    // once. What then happens to them is left to the
                                                    // snackbar's undo action and its EventHandler
                                                    // callback.
                                                    final ArrayList arrayList = new ArrayList(currentAdapter.selectedFiles);
                                                    currentAdapter.selectedFiles.clear();
                                                    MediaHelper selectionHelper = currentAdapter.selectionHelper;
                                                    FileListAdapter adapter = (FileListAdapter) selectionHelper.secondary;
                                                    adapter.hiddenFiles.addAll(arrayList);
                                                    // the undo snackbar is created once and reused
                                                    if ((AppSnackbar) selectionHelper.primary == null) {
                                                        View anchor = adapter.rootView;
                                                        int[] attrs = AppSnackbar.ATTRS;
                                                        AppSnackbar snackbar = AppSnackbar.make(anchor,
                                                                anchor.getResources().getText(valnonix.apps.vd.R.string.fileViewContainerSnackBarDeletedMsg));
                                                        selectionHelper.primary = snackbar;
                                                        snackbar.setAction(valnonix.apps.vd.R.string.undoButton, new PlayerClickListener(selectionHelper, 6));
                                                        ((AppSnackbar) selectionHelper.primary).addCallback(new EventHandler(selectionHelper, 0));
                                                    }
                                                    ((AppSnackbar) selectionHelper.primary).show();
                                                    // Redraws the list with the newly hidden files left
                                                    // out.
                                                    currentAdapter.refresh();
                                                }
                                            } else if (currentAdapter.selectedFiles.isEmpty()) {
                                                Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerNoFilesSelectedErrorMsg);
                                            } else if (currentAdapter.selectedFiles.size() > 1) {
                                                Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerToManyFilesSelectedErrorMsg);
                                            } else {
                                                MediaUtils.createRenameDialog(activity, (FileEntry) currentAdapter.selectedFiles.iterator().next(), new SwitchHolder(currentAdapter, 26)).show();
                                            }
                                        } else if (currentAdapter.selectedFiles.isEmpty()) {
                                            Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerNoFilesSelectedErrorMsg);
                                        } else {
                                            // Merge keeps only selected entries whose isPlaylist
                                            // is true; other files are dropped without notice, and
                                            // the error toast appears only when none remain.
                                            final ArrayList<FileEntry> arrayList2 = new ArrayList<>(currentAdapter.selectedFiles.size());
                                            for (FileEntry fileItem : (HashSet<FileEntry>) currentAdapter.selectedFiles) {
                                                if (fileItem.isPlaylist()) {
                                                    arrayList2.add(fileItem);
                                                }
                                            }
                                            if (arrayList2.isEmpty()) {
                                                Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerMergePlayListNoPlayListFileSelectedErrorMsg);
                                            } else {
                                                // Runs the merge off the UI thread on the default
                                                // executor, with the filtered list only.
                                                new MoveSelectionTask(currentAdapter, arrayList2).executeOnExecutor(ExecutorHolder.defaultExecutor, new Void[0]);
                                            }
                                        }
                                    } else if (currentAdapter.selectedFiles.isEmpty()) {
                                        Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerNoFilesSelectedErrorMsg);
                                    } else {
                                        // Convert keeps only entries whose name maps to a VIDEO
                                        // MIME type; with three files selected and one of them a
                                        // video, the task runs on that one file.
                                        final ArrayList<FileEntry> arrayList3 = new ArrayList<>(currentAdapter.selectedFiles.size());
                                        for (FileEntry fileItem2 : (HashSet<FileEntry>) currentAdapter.selectedFiles) {
                                            if (MimeTypeChecker.matches(PathUtils.mimeTypeOf(fileItem2.file.getName()), ResourceType.VIDEO)) {
                                                arrayList3.add(fileItem2);
                                            }
                                        }
                                        if (arrayList3.isEmpty()) {
                                            Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerConvertToAudioNoVideoFileSelectedErrorMsg);
                                        } else {
                                            new ClearSelectionTask(currentAdapter, arrayList3).executeOnExecutor(ExecutorHolder.defaultExecutor, new Void[0]);
                                        }
                                    }
                                } else if (((ArrayList) fileScanner.copied).isEmpty() && ((ArrayList) fileScanner.cut).isEmpty()) {
                                    Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerNoFilesSelectedErrorMsg);
                                } else {
                                    new ExecuteTask(currentAdapter, 1).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
                                }
                            } else if (currentAdapter.selectedFiles.isEmpty()) {
                                Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerNoFilesSelectedErrorMsg);
                            } else {
                                // Copy and cut each clear both lists before filling their own, so
                                // only the last of the two actions is kept and a file never sits
                                // in both lists through these actions.
                                final ArrayList fileList = FileListAdapter.toFileList(currentAdapter.selectedFiles);
                                ((ArrayList) fileScanner.copied).clear();
                                ((ArrayList) fileScanner.cut).clear();
                                ((ArrayList) fileScanner.cut).addAll(fileList);
                            }
                        } else if (currentAdapter.selectedFiles.isEmpty()) {
                            Analytics.showErrorToast(activity, valnonix.apps.vd.R.string.fileViewContainerNoFilesSelectedErrorMsg);
                        } else {
                            final ArrayList fileList2 = FileListAdapter.toFileList(currentAdapter.selectedFiles);
                            ((ArrayList) fileScanner.copied).clear();
                            ((ArrayList) fileScanner.cut).clear();
                            ((ArrayList) fileScanner.copied).addAll(fileList2);
                        }
                    } else {
                        // The sort choice is applied through a SortClickListener bound to the
                        // current adapter.
                        MediaUtils.createSortDialog(activity, new app.ui.files.SortClickListener(currentAdapter, 0)).show();
                    }
                } else {
                    // Create-folder dialog: the input clears its error through ClearErrorWatcher,
                    // Cancel goes to the refresh callback, and DialogShowListener is handed the
                    // dialog, the input, the current page's path, the activity and the refresh
                    // callback when the dialog shows.
                    final RefreshCallback refreshCallback = new RefreshCallback(currentAdapter);
                    DialogBuilder dialogBuilder = new DialogBuilder(activity);
                    final View inflate = LayoutInflater.from(activity).inflate(valnonix.apps.vd.R.layout.dialog_create_folder, (ViewGroup) null);
                    TextInputLayout textInputLayout = (TextInputLayout) inflate.findViewById(valnonix.apps.vd.R.id.nameInputLayout);
                    final EditText editText = (EditText) textInputLayout.findViewById(valnonix.apps.vd.R.id.name);
                    editText.addTextChangedListener(new ClearErrorWatcher(textInputLayout, 1));
                    dialogBuilder.setTitle(valnonix.apps.vd.R.string.createFolderDialogTitle);
                    dialogBuilder.cancelable = true;
                    dialogBuilder.setView(inflate);
                    dialogBuilder.setPositiveButton(valnonix.apps.vd.R.string.createButton, new MobileDataClickListener(1));
                    dialogBuilder.setNegativeButton(valnonix.apps.vd.R.string.cancelButton, new ClickListener(refreshCallback, 2));
                    final AlertDialog create = dialogBuilder.create();
                    create.setOnShowListener(new DialogShowListener(create, editText, textInputLayout, currentAdapter.currentPath, activity, refreshCallback));
                    create.show();
                }
            } else {
                // Home drops every page and starts again at rootPath.
                navigateTo(this.rootPath);
            }
        } else {
            this.toolbarMenu.showPopup();
        }
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.pathHistory.flushPending();
        this.messageView.update();
        if (this.paused) {
            new Handler(AppHelpers.getOrPrepareLooper()).postDelayed(new androidx.activity.b_2(this, 13), 0L);
            this.paused = false;
        }
        Logger2.screen("files");
    }

    @Override
    public final void k1(Bundle bundle) {
        ObjectAdapter objectAdapter = ObjectAdapter.getInstance();
        objectAdapter.putValue("FILE_VC_CURRENT_PATH", currentAdapter().currentPath);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        if (str != null && str.equals("pinLockEnable")) {
            navigateTo(this.rootPath);
        }
    }

    @Override
    public final void b() {
        super.b();
        j().setTitle(valnonix.apps.vd.R.string.fileViewContainerTitle);
        this.savedNavigationMode = ((AppCompatActivity) j()).getSupportActionBar().getDisplayOptions();
        this.storageNavigator.onShow();
        CompatHelper.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));
        CompatHelper.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_FILES_REMOVED"));
    }

    @Override
    public final void e() {
        super.e();
        ((AppCompatActivity) j()).getSupportActionBar().setDisplayOptions(this.savedNavigationMode);
        this.storageNavigator.onHide();
        CompatHelper.unregisterLocalReceiver(this.downloadReceiver);
    }

    @Override
    public final boolean w(MenuItem menuItem) {
        onItemSelected(menuItem.getItemId());
        return true;
    }

    @Override
    public final boolean Q(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(valnonix.apps.vd.R.menu.file_vc_actions, menu);
        if (this.toolbarMenu == null) {
            Context context = k();
            ActivityManager systemService = (ActivityManager) context.getSystemService("activity");
            this.toolbarMenu = context.getResources().getBoolean(valnonix.apps.vd.R.bool.isPhone)
                    ? new FileActionsMenuConfig((MaterialToolbar) ((MasterActivity) (FragmentActivity) j()).toolbarHolder.toolbar, this, 0)
                    : new FileActionsMenuConfig((MaterialToolbar) ((MasterActivity) (FragmentActivity) j()).toolbarHolder.toolbar, this, 1);
        } else {
            PopupWindow popupWindow = (PopupWindow) this.toolbarMenu.popupWindow;
            if (popupWindow != null) {
                popupWindow.getContentView();
            }
        }
        int toolbarColor = AppHelpers.getRequiredThemeAttribute(valnonix.apps.vd.R.attr.libCommonToolbarOnColor, k(), "k");
        Checks.tintMenuTitles(toolbarColor, menu);
        Checks.tintMenuIcons(AppHelpers.getRequiredThemeAttribute(valnonix.apps.vd.R.attr.libCommonIconColorOnSurface, k(), "k"), menu);
        return true;
    }

    /**
     * Releases every page and empties both the stack and the container before adding one page for
     * str, so addFileView finds an empty stack and hides nothing. The move is recorded as a
     * PathEntry in pathHistory and flushed first.
     */
    public final void navigateTo(String str) {
        ArrayList arrayList = this.pageViews;
        for (int i = 0; i < arrayList.size(); i++) {
            releaseAdapter((RecyclerView) arrayList.get(i));
        }
        arrayList.clear();
        this.listContainer.removeAllViews();
        PathEntry pathEntry = new PathEntry(this, str);
        TriggerRegistrar pathHistory = this.pathHistory;
        ((ArrayList) pathHistory.secondary).add(pathEntry);
        pathHistory.flushPending();
        addFileView(str);
    }

    /**
     * The list is shown when the adapter has items, or when visibleFiles is empty while the source
     * count is above zero; the empty message is shown when the adapter has no items, or in that
     * same empty-visible-but-nonzero-source case. Example: 0 items, 0 in source gives list GONE
     * and message VISIBLE; 5 items with non-empty visibleFiles gives list VISIBLE and message
     * GONE; 0 items, empty visibleFiles and a source count of 3 leaves both VISIBLE.
     */
    public final void updateEmptyState() {
        FileListAdapter currentAdapter = currentAdapter();
        int visibility = 0;
        this.listContainer.setVisibility((currentAdapter.getItemCount() > 0 || (currentAdapter.visibleFiles.isEmpty() && currentAdapter.fileListSource.count() > 0)) ? 0 : 8);
        View view = this.emptyView;
        if (currentAdapter.getItemCount() != 0 && (!currentAdapter.visibleFiles.isEmpty() || currentAdapter.fileListSource.count() <= 0)) {
            visibility = 8;
        }
        view.setVisibility(visibility);
    }
}
