/*
 * Routes a click to one of many unrelated UI behaviours, picked by the action code fixed at
 * construction and run against the target object given with it. Each case casts target, and often
 * the clicked view's tag, to the type that case expects, so a handler built with a mismatched pair
 * fails with ClassCastException only when it is clicked. Cases cover text field end icons, adblock
 * filter and whitelist editing, download dialogs, media track selection, file browsing, dialog
 * buttons, menus, the tutorial, feedback and bookmarks. Some cases keep state on the target
 * between clicks, such as the cached downloads dialog and the theme flag of ClickOutsideDialog.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;
import androidx.preference.Preference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.ne0;
import com.google.android.gms.internal.ads.zz0;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.FeedBackActivity;
import valnonix.apps.vd.activity.MasterActivity;

import android.app.Activity;
import adblockui.HostListAdapter;
import adblockui.FilterListAdapter;
import adapters.SubscriptionRemover;
import adblock.AdblockManager;
import adblockdata.AdblockWhitelist;
import androidx.appcompat.app.AlertDialog;
import alert.ButtonController;
import alert.DialogController;
import ul.Bookmark;
import app.holder.ObjectWrapper;
import collect.IntegerList;
import app.compat.CompatHelper;
import core.CoreComponent;
import app.database2.DeleteRows;
import sg.InsetDividerDecoration;
import app.dialogs.DialogBuilder;
import dialogs.DialogFactory;
import dialogs.AddDownloadShowListener;
import android.content.DialogInterface;
import dialogs.UrlOpenClickListener;
import app.ui.files.FileListAdapter;
import app.ui.files.SimpleFileListAdapter;
import app.download.FileNames;
import app.files.FileEntry;
import app.files.DownloadsFragment;
import app.files.FileListFragment;
import app.files.FileViewFragment;
import helpers.AppUtils;
import holders.TextHolder;
import idn.IdnConverter;
import app.http.SerializableRequest;
import logging.Logger2;
import app.mapping.DispatchAdapter;
import app.download.dialog.DownloadItem;
import app.download.dialog.MediaDownloadDialogs;
import navigation.MenuPresenterHolder;
import tasks.DownloadOptions;
import app.media3.MediaOpener;
import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkPanel;
import bookmarks.ThumbnailCallbacks;
import adblock.AdBlockPrefs;
import prompts.CancelListener;
import dialogs.DialogShowListener;
import prompts.DismissListener;
import results.ResultHolder;
import app.storage2.SearchOverlay;
import sheet.ClickOutsideDialog;
import dblock.DatabaseLock;
import app.subscription.Subscription;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import toolbar.ExpandedMenuPresenter;
import text.TextSource;
import tracks.TrackGroupInfo;
import tracks.TrackOverride;
import app.tutorial.ActionTutorialSlideFragment;
import app.download.DownloadContext;
import ui.TrackItem;
import urls.UrlUtils;
import app.util2.CommonUtils;
import app.tabs.TabsOverlay;
import l7.ViewHelper;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Receiver for the chosen action; its runtime type must match what that case casts it to, and
     * it is never checked beforehand.
     */
    public final Object target;
    /**
     * Read on every click by the switch in onClick; any value without a case, including a negative
     * one, runs the bookmark branch.
     */
    public final int action;

    // Action codes (switch cases):
    // 0 - Clear the text field of the clear-text end icon
    // 1 - Toggle the dropdown of the AutoCompleteTextView
    // 2 - Toggle password visibility, keeping the cursor position
    // 3 - Remove an adblock filter list (EasyList asks for confirmation first)
    // 4 - Show the dialog for adding an adblock whitelist host
    // 5 - Remove a host from the adblock whitelist
    // 6 - Switch the date picker between its two selector modes
    // 7 - Date picker button: reads the button, calls h() and then throws
    // 8 - Prepare the holder and hide the keyboard
    // 9 - Browser downloads button: download the tab's only media or show the downloads dialog
    // 10 - TrackSelectionView: select/deselect track
    // 11 - DownloadsFragment: add download (show dialog)
    // 12 - Forward the click to the Preference
    // 13 - ClickOutsideDialog: cancel it if closing on outside touch is enabled
    // 14 - DialogController: refresh
    // 15 - ButtonController: send the clicked button's message, then the dismiss message
    // 16 - FileListAdapter: open folder or file
    // 17 - SimpleFileListAdapter: open folder or file, closing the search first
    // 18 - Start the tutorial action
    // 19 - Set result code 2 and finish the activity
    // 20 - Finish the target
    // 21 - Collapse the expanded action view of the Toolbar
    // 22 - Navigation menu: perform the item action and check the item
    // 23 - Show the auxiliary view
    // 24 - Send feedback (email) to developer
    // 25 - Toggle drawer state (MasterActivity)
    // default - Open the bookmark in the shown tab and close the end drawer
    public ClickHandler(final Object target, final int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Handles the remove button of a whitelist row, whose tag must be the host name String. The
     * set removal, the storage refresh and the queued delete run under DatabaseLock.LOCK, so they
     * happen as one step for other code holding that lock; the adapter reload runs after the lock
     * is released.
     */
    private void removeWhitelistedHost(final View view) {
        final String hostName = (String) view.getTag();
        CoreComponent.getInstance();
        final AdblockWhitelist storage = AdblockManager.getWhitelistStorage();
        synchronized (DatabaseLock.LOCK) {
            // remove returns false for a host that is absent, for example after a second click on
            // a stale row, so neither the refresh nor a database delete happens then.
            if (storage.hosts.remove(hostName)) {
                storage.refresh();
                // The delete of rows in table adblock_whitelist whose hostname column equals the
                // host is queued on the storage's database thread, not run here.
                storage.databaseThread.enqueue(new DeleteRows("adblock_whitelist", "hostname", hostName));
            }
        }
        final HostListAdapter adapter = (HostListAdapter) target;
        // The list is rebuilt through loadHosts rather than edited in place, so it reflects
        // whatever the storage holds after the removal.
        adapter.items = HostListAdapter.loadHosts();
        adapter.refresh();
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 0: {
                // The target is a ClearTextHandler; its layout supplies the edit text and its view
                // is the end icon button.
                final EndIconHandler handler = (ClearTextHandler) target;
                Editable et = handler.layout.getEditText().getText();
                // getText may return null, in which case nothing is cleared but the tint is still
                // reapplied.
                if (et != null) et.clear();
                final TextInputLayout layout = handler.layout;
                // The button's own current tint list is passed back in, so the icon is re-tinted
                // with unchanged colours after the text changes.
                CompatHelper.applyEndIconTint(layout, (com.google.android.material.internal.CheckableImageButton) handler.view, ((com.google.android.material.internal.CheckableImageButton) handler.view).getImageTintList());
            }
            break;
            case 1: {
                final DropdownHolder ddh = (DropdownHolder) target;
                // The layout's edit text must be an AutoCompleteTextView or this cast fails.
                DropdownHolder.toggleDropdown(ddh, (AutoCompleteTextView) ddh.layout.getEditText());
            }
            break;
            case 2: {
                final PasswordHolder ph = (PasswordHolder) target;
                final EditText pe = ph.layout.getEditText();
                if (pe != null) {
                    // Setting a transformation method moves the cursor, so the selection end is
                    // saved first; getSelectionEnd gives -1 when there is no selection, and the
                    // guard below then skips restoring it.
                    final int cursorPos = pe.getSelectionEnd();
                    // When isPasswordVisible reports true the masking is removed, otherwise the
                    // password transformation is put back.
                    if (PasswordHolder.isPasswordVisible(ph)) {
                        pe.setTransformationMethod(null);
                    } else {
                        pe.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPos >= 0) pe.setSelection(cursorPos);
                    final TextInputLayout layout = ph.layout;
                    CompatHelper.applyEndIconTint(layout, (com.google.android.material.internal.CheckableImageButton) ph.view, ((com.google.android.material.internal.CheckableImageButton) ph.view).getImageTintList());
                }
            }
            break;
            case 3: {
                // Each filter list row carries its Subscription as the view tag.
                final Subscription subscription = (Subscription) view.getTag();
                final FilterListAdapter adapter = (FilterListAdapter) target;
                // Only the subscription with id 0 and the exact name EasyList gets a confirmation
                // dialog; its removal then happens in SubscriptionRemover, which receives this
                // handler and the subscription. Any other subscription is removed at once.
                if (subscription.id == 0L && subscription.name.equals("EasyList")) {
                    DialogFactory.createConfirmDialog(adapter.context, R.string.adBlockFilterListManageEasyListRemoveDialogTitle,
                            R.string.adBlockFilterListManageEasyListRemoveDialogSummary, R.string.removeButton,
                            R.string.cancelButton, new SubscriptionRemover(this, 0, subscription)).show();
                } else {
                    // The subscription is added to removed before loadItems runs, so the reloaded
                    // list is built after the change.
                    adapter.removed.add(subscription);
                    adapter.items = adapter.loadItems();
                    adapter.refresh();
                }
            }
            break;
            case 4: {
                // Created first because the dialog's show listener receives it when the dialog
                // appears.
                final DispatchAdapter adapter = new DispatchAdapter(this, 7);
                final Activity activity = (AdBlockSettingsForWhiteListActivity) target;

                Bundle bundle = activity.getIntent().getExtras();
                // The current page URL comes from the CURRENT_PAGE_URL_PARAM intent extra; with no
                // extras the URL is null and is still passed to hostOf.
                final String url = bundle != null ? bundle.getString("CURRENT_PAGE_URL_PARAM") : null;
                String hostName = IdnConverter.convert(IdnConverter.hostOf(url), IdnConverter.options);
                CoreComponent.getInstance();
                final AdblockWhitelist storage = AdblockManager.getWhitelistStorage();
                // A host already in the whitelist is replaced with an empty string, so the field
                // starts empty instead of offering a duplicate; the check holds DatabaseLock.LOCK
                // like the removal path.
                synchronized (DatabaseLock.LOCK) {
                    if (storage.hosts.contains(hostName)) {
                        hostName = "";
                    }
                }

                DialogBuilder builder = new DialogBuilder(activity);
                final View view1 = LayoutInflater.from(activity).inflate(R.layout.adblock_dialog_add_host, null);
                final TextInputLayout layout = view1.findViewById(R.id.hostInputLayout);
                final EditText editText = layout.findViewById(R.id.hostEdit);
                editText.setText(hostName);
                editText.addTextChangedListener(new ClearErrorWatcher(layout, 1));

                builder.setTitle(R.string.adBlockWhiteListHostNameEditTitle);
                builder.cancelable = true;
                builder.setView(view1);
                // Both buttons get no listener here; the DialogShowListener, built with the
                // dialog, the field, its layout and the adapter, is set before show so it runs
                // when the dialog appears.
                builder.setPositiveButton(R.string.addButton, null);
                builder.setNegativeButton(R.string.cancelButton, null);

                final AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new DialogShowListener(dialog, editText, layout, adapter, 0));
                dialog.show();
            }
            break;
            case 5: {
                removeWhitelistedHost(view);
            }
            break;
            case 6: {
                com.google.android.material.datepicker.DayYearCalendar picker = (com.google.android.material.datepicker.DayYearCalendar) target;
                // Only the values 1 and 2 are swapped; any other value leaves the picker
                // unchanged.
                if (picker.z == 2) picker.g(1);
                else if (picker.z == 1) picker.g(2);
            }
            break;
            case 7: {
                com.google.android.material.datepicker.DatePickerDialog picker = (com.google.android.material.datepicker.DatePickerDialog) target;
                Button button = picker.b0;
                picker.h();
                throw null;
            }
            case 8: {
                TextHolder holder = (TextHolder) target;
                // prepare runs before the keyboard is hidden; holder.view must be a ViewGroup for
                // the cast.
                holder.prepare();
                CommonUtils.hideKeyboard((ViewGroup) holder.view);
            }
            break;
            case 9: {
                ne0 holder = (ne0) target;
                FindableTab tab = ((TabManager) holder.x).currentTab();
                // The current tab is fetched again after setActive instead of reusing the first
                // result.
                if (tab != null) tab.setActive(true);

                tab = ((TabManager) holder.x).currentTab();
                // A tab whose getTabCount is exactly 1 goes straight to the download options for
                // the first item of its history; no tab, or any other count, shows the list dialog
                // instead.
                if (tab != null && tab.getTabCount() == 1) {
                    MediaDownloadDialogs dialogs = new MediaDownloadDialogs((MasterActivity) holder.w, 1);
                    final FindableTab current = ((TabManager) holder.x).currentTab();
                    dialogs.showDownloadOptions((DownloadItem) (current != null ? current.getHistory() : new ArrayList<>()).get(0));
                } else {
                    final mr downloads = (mr) holder.y;
                    // The list dialog is built only while downloads.y is null and is then stored
                    // there, so later clicks just show the same dialog with the adapter and item
                    // list made on the first click.
                    if (downloads.y == null) {
                        final MasterActivity activity = (MasterActivity) downloads.w;
                        final View view1 = LayoutInflater.from(activity).inflate(R.layout.browser_vc_downloads, null);
                        final ObjectWrapper listener = new ObjectWrapper(downloads);
                        final DownloadContext adapter = new DownloadContext();
                        adapter.activity = activity;
                        final TabManager tabManager = (TabManager) downloads.x_3;
                        adapter.tabManager = tabManager;
                        adapter.serviceHolder = listener;
                        final FindableTab current = tabManager.currentTab();
                        // With no current tab an empty list is used, giving an empty dialog list.
                        final List list = current != null ? current.getHistory() : new ArrayList<>();
                        // Items are sorted with the comparator before the list is given to the
                        // adapter.
                        Collections.sort(list, new androidx.viewpager.widget.b_2(10));
                        adapter.items = list;
                        downloads.z = adapter;
                        final RecyclerView recyclerView = view1.findViewById(R.id.downloadList);
                        // The adapter is read back through downloads.z, the same object just
                        // stored there.
                        recyclerView.setAdapter((DownloadContext) downloads.z);
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        final ViewHelper dividerBuilder = new ViewHelper(activity);
                        dividerBuilder.setInsetStart(R.dimen.browserDownloadListDividerStart);
                        // Divider insets come from the start and end dimension resources and are
                        // built into an InsetDrawable by ViewHelper.
                        dividerBuilder.setInsetEnd(R.dimen.browserDownloadListDividerEnd);
                        final InsetDrawable divider = dividerBuilder.build();
                        recyclerView.addItemDecoration(new InsetDividerDecoration(divider, false));
                        final ClickOutsideDialog dialog = new ClickOutsideDialog(activity);
                        downloads.y = dialog;
                        dialog.setContentView(view1);
                    }
                    ((ClickOutsideDialog) downloads.y).show();
                }
                // Runs after either branch.
                holder.c();
            }
            break;
            case 10: {
                TrackSelectionView v = (TrackSelectionView) target;
                // Clicks on view x or view y clear every entry of B and differ only in the value
                // left in G; every other clicked view is a track row whose tag is a TrackItem.
                if (view == v.x) {
                    v.G = true;
                    v.B.clear();
                } else if (view == v.y) {
                    v.G = false;
                    v.B.clear();
                } else {
                    v.G = false;
                    final TrackItem tag = (TrackItem) view.getTag();
                    final TrackGroupInfo trackGroup = tag.trackGroup;
                    final TextSource mediaTrackGroup = trackGroup.mediaTrackGroup;
                    final int trackIndex = tag.trackIndex;
                    // Entries of B are keyed by the track group's mediaTrackGroup; null means this
                    // group has no entry yet.
                    TrackOverride override = (TrackOverride) v.B.get(mediaTrackGroup);

                    if (override == null) {
                        // Unless D is set, entries for other groups are dropped before the new one
                        // is added, so at most one group holds an entry.
                        if (!v.D && v.B.size() > 0) {
                            v.B.clear();
                        }
                        v.B.put(mediaTrackGroup, new TrackOverride(mediaTrackGroup, IntegerList.of(trackIndex)));
                    } else {
                        final IntegerList trackIndices = override.trackIndices;
                        // Copied into a mutable ArrayList so the stored IntegerList is not edited.
                        final ArrayList<Integer> trackIndicesList = new ArrayList<>(trackIndices);
                        final boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
                        // Worked example with an entry of [0, 2]: when isOnlyOverride holds,
                        // clicking checked track 2 leaves [0], clicking checked 0 then removes the
                        // entry, and clicking unchecked track 1 gives [0, 1]. Without
                        // isOnlyOverride, unchecked track 1 replaces the entry with [1], and a
                        // checked track stays unless D is set and A has more than one element.
                        final boolean isOnlyOverride = v.C && trackGroup.adaptiveSupported;
                        final boolean canTrackBeRemoved = isOnlyOverride || (v.D && v.A.size() > 1);

                        if (isCurrentlySelected && canTrackBeRemoved) {
                            // Integer.valueOf makes this call remove(Object), removing the value
                            // trackIndex; a plain int would remove by position instead.
                            trackIndicesList.remove(Integer.valueOf(trackIndex));
                            // An empty list removes the group's entry rather than storing an empty
                            // one.
                            if (trackIndicesList.isEmpty()) {
                                v.B.remove(mediaTrackGroup);
                            } else {
                                v.B.put(mediaTrackGroup, new TrackOverride(mediaTrackGroup, trackIndicesList));
                            }
                        } else if (!isCurrentlySelected) {
                            if (isOnlyOverride) {
                                trackIndicesList.add(Integer.valueOf(trackIndex));
                                v.B.put(mediaTrackGroup, new TrackOverride(mediaTrackGroup, trackIndicesList));
                            } else {
                                v.B.put(mediaTrackGroup, new TrackOverride(mediaTrackGroup, IntegerList.of(trackIndex)));
                            }
                        }
                    }
                }
                // Called after every branch, including a checked track that could not be removed
                // and so changed nothing.
                v.a();
            }
            break;
            case 11: {
                final zz0 fragment = (DownloadsFragment) target;
                // Stays null unless the clipboard gives a usable URL; the fallback below builds an
                // empty request.
                SerializableRequest request = null;

                final ClipboardManager clipboardManager = (ClipboardManager)
                        fragment.k().getSystemService(Context.CLIPBOARD_SERVICE);
                // The URL is pre-filled only from the first clip item, and only when its text
                // passes UrlUtils.isHttpOrHttpsUrl. Anything else gives an empty request.
                if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() != 0) {
                    final CharSequence bfr = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                    if (bfr != null) {
                        final String urlToCheck = bfr.toString();
                        if (UrlUtils.isHttpOrHttpsUrl(urlToCheck)) request = new SerializableRequest(urlToCheck);
                    }
                }
                if (request == null) request = new SerializableRequest();

                final Activity activity = fragment.j();
                // Fixed origin and title strings passed on to the show listener together with the
                // request.
                final DownloadOptions notificationInfo = new DownloadOptions();
                notificationInfo.origin = "DOWNLOAD_MANAGER";
                notificationInfo.title = "downloads";

                // One callbacks object is shared by the dismiss listener, the cancel button and
                // the show listener.
                final ThumbnailCallbacks callbacks = new ThumbnailCallbacks();

                DialogBuilder builder = new DialogBuilder(activity);
                View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_add_download, null);
                final TextInputLayout fileNameInputLayout = view1.findViewById(R.id.fileNameInputLayout);
                final EditText fileNameEditText = fileNameInputLayout.findViewById(R.id.filename);
                final TextInputLayout urlInputLayout = view1.findViewById(R.id.urlInputLayout);
                final EditText urlEditText = urlInputLayout.findViewById(R.id.url);
                urlEditText.addTextChangedListener(new ClearErrorWatcher(urlInputLayout, 1));
                fileNameInputLayout.setHint(activity.getString(R.string.addDownloadFileNameEditHint));
                urlInputLayout.setHint(activity.getString(R.string.addDownloadUrlEditHint));
                // Without a URL no name is suggested (FileNames' last resort "video" would name the
                // download); a null file name or URL shows as an empty field.
                final String suggestedFileName = request.url.isEmpty() ? null : FileNames.toSafeFileName(request.url);
                fileNameEditText.setText(suggestedFileName != null ? suggestedFileName : "");
                urlEditText.setText(request.url != null ? request.url : "");
                builder.setTitle(R.string.addDownloadDialogTitle);
                builder.cancelable = true;
                builder.setView(view1);
                builder.setOnDismissListener(new DismissListener(callbacks, 1));
                // The preview button reads the URL field and its layout when clicked, so it uses
                // whatever the user has typed, not only the prefilled value.
                final View.OnClickListener openUrlListener = new UrlOpenClickListener(urlEditText, urlInputLayout, activity);
                view1.findViewById(R.id.previewButton).setOnClickListener(openUrlListener);
                // The positive button has no listener here; AddDownloadShowListener receives the
                // dialog, both fields, the URL layout, the request, callbacks, activity and
                // options before show.
                builder.setPositiveButton(R.string.addDownloadDialogPositiveButton, null);
                builder.setNegativeButton(R.string.addDownloadDialogNegativeButton, new CancelListener(callbacks, 1));

                final AlertDialog dialog = builder.create();
                dialog.setOnShowListener(new AddDownloadShowListener(dialog, fileNameEditText,
                        urlEditText, urlInputLayout, request, callbacks, activity, notificationInfo));
                dialog.show();
            }
            break;
            case 12: {
                Preference pref = (Preference) target;
                // performClick runs the preference's own click handling as if its row had been
                // tapped.
                pref.performClick();
            }
            break;
            case 13: {
                final ClickOutsideDialog clickOutsideDialog = (ClickOutsideDialog) target;
                // Nothing happens unless the dialog is cancelable and currently showing.
                if (clickOutsideDialog.cancelable && clickOutsideDialog.isShowing()) {
                    // The theme attribute windowCloseOnTouchOutside is read only on the first
                    // qualifying click and cached with attrLoaded; if the theme does not set it,
                    // getBoolean's default of true applies. The TypedArray is recycled right after
                    // reading.
                    if (!clickOutsideDialog.attrLoaded) {
                        final TypedArray ta = clickOutsideDialog.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        clickOutsideDialog.cancelOnOutside = ta.getBoolean(0, true);
                        ta.recycle();
                        clickOutsideDialog.attrLoaded = true;
                    }
                    if (clickOutsideDialog.cancelOnOutside) clickOutsideDialog.cancel();
                }
            }
            break;
            case 14: {
                ((DialogController) target).refresh();
            }
            break;
            case 15: {
                final ButtonController controller = (ButtonController) target;
                // Only a button whose stored message is non-null produces a message; a click on
                // any other view sends none.
                Message message = null;
                if (view == controller.positiveButton && controller.positiveMessage != null) {
                    // Each send uses a copy from Message.obtain, since a sent Message cannot be
                    // sent again; the stored templates stay reusable for later clicks.
                    message = Message.obtain(controller.positiveMessage);
                } else if (view == controller.negativeButton && controller.negativeMessage != null) {
                    message = Message.obtain(controller.negativeMessage);
                } else if (view == controller.neutralButton && controller.neutralMessage != null) {
                    message = Message.obtain(controller.neutralMessage);
                }
                if (message != null) message.sendToTarget();
                // Message what 1 carrying dialogInterface goes to controller.handler on every
                // click, after the button message was sent, whether or not a button matched.
                controller.handler.obtainMessage(1, controller.dialogInterface).sendToTarget();
            }
            break;
            case 16: {
                // Each file row carries its FileEntry as the view tag.
                final FileEntry entry = (FileEntry) view.getTag();
                final FileListAdapter adapter = (FileListAdapter) target;
                if (entry.isDirectory()) {
                    // openStream is tried first for directories; only when it returns false does
                    // the folder open in the file view. Files go straight to openFile.
                    if (!MediaOpener.openStream(adapter.activity, entry)) {
                        // Selection is cleared and the list refreshed only when something was
                        // selected, so an empty selection causes no refresh.
                        if (adapter.selectedFiles.size() > 0) {
                            adapter.selectedFiles.clear();
                            adapter.refresh();
                        }
                        ((FileViewFragment) adapter.listener.target).openFolder(entry.file.getAbsolutePath());
                    }
                } else {
                    MediaOpener.openFile(adapter.activity, entry);
                }
            }
            break;
            case 17: {
                final FileEntry entry = (FileEntry) view.getTag();
                final SimpleFileListAdapter adapter = (SimpleFileListAdapter) target;
                if (entry.isDirectory()) {
                    if (!MediaOpener.openStream(adapter.activity, entry)) {
                        // Only selection mode 2 clears the selection before navigating.
                        if (adapter.selectionMode == 2) adapter.clearSelection();
                        // Close the search bar if it is currently shown.
                        final SearchOverlay searchBar = adapter.searchOverlay;
                        final View searchView = (View) searchBar.searchView;
                        if (searchView != null) {
                            final FrameLayout container = (FrameLayout) ((toolbar.ToolbarHolder) searchBar.toolbarHolder).overlayContainer;
                            // The search bar counts as shown only when the overlay container is
                            // visible and actually holds the search view.
                            if (container.getVisibility() == View.VISIBLE && container.indexOfChild(searchView) != -1) {
                                ((EditText) ((View) searchBar.searchView).findViewById(R.id.search)).setText("");
                                final toolbar.ToolbarHolder toolbarHelper = (toolbar.ToolbarHolder) searchBar.toolbarHolder;
                                ((FrameLayout) toolbarHelper.overlayContainer).setVisibility(View.GONE);
                                ((MaterialToolbar) toolbarHelper.toolbar).setVisibility(View.VISIBLE);
                                ((FrameLayout) toolbarHelper.overlayContainer).removeAllViews();
                                toolbarHelper.currentOverlay = null;
                                CommonUtils.hideKeyboard((EditText) ((View) searchBar.searchView).findViewById(R.id.search));
                            }
                        }
                        ((FileListFragment) adapter.host.fragment).openFolder(entry.file.getAbsolutePath());
                    }
                } else {
                    MediaOpener.openFile(adapter.activity, entry);
                }
            }
            break;
            case 18: {
                ActionTutorialSlideFragment fragment = (ActionTutorialSlideFragment) target;
                // The task is stored on the fragment and also passed on, so both refer to the same
                // object.
                fragment.loadTask = fragment.getLoadTask();
                new com.bumptech.glide.j_2(fragment.requireActivity(), fragment.getAction(),
                        fragment.loadTask, true).n();
            }
            break;
            case 19: {
                ResultHolder holder = (ResultHolder) target;
                // The result code is set on the holder before finish is called.
                holder.resultCode = 2;
                holder.activity.finish();
            }
            break;
            case 20: {
                ((Activity) target).finish();
            }
            break;
            case 21: {
                ExpandedMenuPresenter collapsingActionView = ExpandedMenuPresenter.of((Toolbar) target);

                MenuItemImpl itemToCollapse = null;
                // A null presenter or no current item leaves the toolbar as it is.
                if (collapsingActionView != null) itemToCollapse = collapsingActionView.currentItem;
                if (itemToCollapse != null) itemToCollapse.collapseActionView();
            }
            break;
            case 22: {
                final NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                final MenuPresenterHolder menuPresenterHolder = (MenuPresenterHolder) target;
                // updateSuspended stays true while the item action runs and is reset afterwards;
                // the null checks let a missing adapter pass here.
                if (menuPresenterHolder.adapter != null) menuPresenterHolder.adapter.updateSuspended = true;
                final MenuItemImpl itemData = itemView.getItemData();
                final int flags = 0;
                // performItemAction is called with flags 0 and this holder as presenter; its
                // result tells whether the item was handled.
                boolean invoked = menuPresenterHolder.menu.performItemAction(itemData, menuPresenterHolder, flags);
                boolean checkedItemChanged = false;
                // Only a checkable item whose action was invoked becomes the checked item; the
                // menu view is updated after updateSuspended is cleared, and only in that case.
                if (itemData != null && itemData.isCheckable() && invoked) {
                    menuPresenterHolder.adapter.setCheckedItem(itemData);
                    checkedItemChanged = true;
                }
                if (menuPresenterHolder.adapter != null) menuPresenterHolder.adapter.updateSuspended = false;
                if (checkedItemChanged)
                    menuPresenterHolder.updateMenuView();
            }
            break;
            case 23: {
                ((TabsOverlay) target).setShown(true);
            }
            break;
            case 24: {
                FeedBackActivity activity = (FeedBackActivity) target;

                // A visible URL field left empty shows an error and stops here; nothing is sent
                // and the activity stays open.
                if (activity.urlInputLayout.getVisibility() == View.VISIBLE && activity.urlEdit.getText().length() == 0) {
                    activity.urlInputLayout.setError(AppUtils.getStringResource(R.string.feedbackNoUrlProvidedErrorMsg));
                } else {
                    final StringBuilder emailMessage = new StringBuilder();

                    Context context = view.getContext();
                    // The body starts with one device line of manufacturer, model and product in
                    // parentheses, followed by the Android API level as a number.
                    emailMessage.append("Device: ").append(Build.MANUFACTURER).append(" ")
                            .append(Build.MODEL).append(" ").append("(").append(Build.PRODUCT).append(")");
                    emailMessage.append("\nAndroid version: ").append(Build.VERSION.SDK_INT);
                    String webViewVersion;
                    try {
                        // versionName of the WebView package; if the package is not installed the
                        // exception is logged and "unknown" is written instead.
                        webViewVersion = activity.getPackageManager().getPackageInfo(
                                "com.google.android.webview", 0).versionName;
                    } catch (PackageManager.NameNotFoundException exception) {
                        Logger2.logError(exception);
                        webViewVersion = "unknown";
                    }
                    emailMessage.append("\nWebView version: ").append(webViewVersion);
                    emailMessage.append("\nApp version: 2.3.0\n");
                    // The adblock on or off line is added only for the problem type
                    // VIDEO_NOT_DETECTED.
                    boolean showAdBlockStatus = activity.problemType.equals("VIDEO_NOT_DETECTED");
                    if (showAdBlockStatus)
                        emailMessage.append("AdBlock: ").append(AdBlockPrefs.isAdBlockEnabled() ? "On" : "Off").append("\n");
                    emailMessage.append("\nProblem type: ").append(activity.problemType).append("\n");
                    // The URL line appears only when the field is visible and non-empty; the
                    // user's message text ends the body.
                    if (activity.urlInputLayout.getVisibility() == View.VISIBLE && activity.urlEdit.getText().length() > 0)
                        emailMessage.append("Url: ").append(activity.urlEdit.getText()).append("\n");
                    emailMessage.append("\n").append(activity.messageEdit.getText());
                    // The mail is handed off with subject VD_feedback, then the keyboard is hidden
                    // and the activity finished.
                    AppUtils.sendEmail(context, "feedback@mail.example", null, null, "VD_feedback", emailMessage.toString());
                    CommonUtils.hideKeyboard(view);
                    activity.finish();
                }
            }
            break;
            case 25: {
                MasterActivity activity = (MasterActivity) target;
                activity.toggleDrawer();
            }
            break;
            default: {
                BookmarkAdapter adapter = (BookmarkAdapter) target;
                // Only mode 1 reacts to clicks. The bookmark's page opens in the shown tab (a
                // reload after it would cancel that navigation), and the end drawer closes.
                if (adapter.reorderMode == 1) {
                    // Each bookmark row carries its Bookmark as the view tag.
                    Bookmark bookmark = (Bookmark) view.getTag();
                    adapter.tabs.loadUrl(bookmark.url);
                    // The activity is reached through the panel's target, which must be a
                    // BookmarkPanel.
                    MasterActivity activity = ((BookmarkPanel) adapter.panel.target).activity;
                    activity.drawerLayout.closeDrawer(activity.endMenuView);
                }
            }
        }
    }
}
