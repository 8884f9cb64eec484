/*
 * Handles taps on the bookmark panel's buttons, chosen by action. 0 is the add/remove button, 1
 * toggles reorder mode, and any other value opens the sync options dialog. The owner panel
 * supplies the adapter, tabs and activity each path needs. createSheet prepares a single-file
 * picker whose choice goes to a BookmarkFileCallback, which then starts the transfer task.
 */
package bookmarks;

import android.content.Context;
import android.view.View;

import filepicker.ExtensionFileFilter;
import filepicker.FilePickerBuilder;

import app.dialog.SyncOptionClickListener;
import app.dialog.SyncOptionsAdapter;
import app.dialog.SyncProviders;

import app.helpers.AppHelpers;

import settings.AppSettings;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import dialogs.MobileDataClickListener;

import wa.SwitchCallback;

import app.adblock.AdblockController;

import app.dialogs.DialogBuilder;

public final class BookmarkButtonListener implements View.OnClickListener {
    public final int action;
    public final BookmarkPanel owner;

    public BookmarkButtonListener(final BookmarkPanel owner, final int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final BookmarkPanel panel = this.owner;
                // After the helper acts on the current tab, refreshCurrentUrl redraws the
                // add/remove icon from the repository so it matches the result.
                AppHelpers.notifyItem(panel.adapter.tabs);
                panel.refreshCurrentUrl();
                break;
            }
            case 1: {
                final BookmarkAdapter adapter = this.owner.adapter;
                int reorderMode;
                // Flips between 2 (reorder) and 1 (normal). setReorderMode then retints the button
                // and rebinds the rows.
                if (adapter.reorderMode == 2) {
                    reorderMode = 1;
                }
                else {
                    reorderMode = 2;
                }
                adapter.setReorderMode(reorderMode);
                break;
            }
            default: {
                final Object instance = SyncProviders.instance;
                final Context context = view.getContext();
                // The chosen sync option reaches this SwitchCallback through
                // SyncOptionClickListener. The options adapter is given its context before the
                // dialog is built.
                final SwitchCallback callback = new SwitchCallback(this, 2);
                final DialogBuilder dialogBuilder = new DialogBuilder(context);
                dialogBuilder.setTitle(R.string.browserViewContainerBookmarkSyncDialogTitle);
                final SyncOptionsAdapter optionsAdapter = new SyncOptionsAdapter();
                optionsAdapter.context = context;
                final SyncOptionClickListener clickListener = new SyncOptionClickListener(0);
                clickListener.callback = callback;
                dialogBuilder.setAdapter(optionsAdapter, clickListener);
                dialogBuilder.setNegativeButton(R.string.browserViewContainerBookmarkSyncDialogNegativeButton, new MobileDataClickListener(1));
                dialogBuilder.create().show();
                break;
            }
        }
    }

    /**
     * Returns the configured builder without showing it. It picks one file, not folders only,
     * starts in the download directory and filters by extensionFileFilter. The picked file is
     * handed to bookmarkFileCallback.
     */
    public FilePickerBuilder createSheet(final ExtensionFileFilter extensionFileFilter, final BookmarkFileCallback bookmarkFileCallback) {
        final MasterActivity activity = this.owner.activity;
        final FilePickerBuilder builder = new FilePickerBuilder();
        builder.foldersOnly = false;
        builder.foldersOnly = false;
        builder.multiSelect = false;
        builder.activity = activity;
        builder.directory = AppSettings.getDownloadDirectory();
        builder.foldersOnly = false;
        builder.foldersOnly = false;
        builder.fileFilter = extensionFileFilter;
        builder.pathConverter = new AdblockController();
        builder.listener = bookmarkFileCallback;
        return builder;
    }
}
