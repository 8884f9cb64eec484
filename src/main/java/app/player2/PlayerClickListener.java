/*
 * Serves many player and list views with one click listener. The type given at construction picks
 * the action, and the target must be of the class that branch casts to, or the click throws a
 * ClassCastException. The actions unlock the player controls, drive the settings popup and its
 * track choices, restore hidden list entries, or toggle a checkbox. Each branch returns right
 * after its action.
 */
package app.player2;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.internal.measurement.j4_2;

import playercontrols.PlayerSettingsDialog;
import playercontrols.SettingsClickHandler;
import playercontrols.SettingsHolder;
import playercontrols.SettingsOption;

import media.muxer.MediaHelper;

import app.player.PlayerUtils;
import app.shortcut.ShortCutAdapter;
import app.ui.files.FileListAdapter;
import app.ui.files.SimpleFileListAdapter;
import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkUndoHolder;
import settings.AppSettings;
import controllers.ViewController;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.libcommon.mediaplayer.activity.internal.CustomPlayerView;
import valnonix.apps.vd.R;

import playback.TrackSelectionParameters;

public final class PlayerClickListener implements View.OnClickListener {
    public final int  type;
    public final Object target;

    public PlayerClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Object t = target;
        switch (type) {
            case 0:

                final CustomPlayerView customPlayerView = (CustomPlayerView) t;

                // Acts only while the controls are locked, so a click when unlocked does nothing.
                // The static flag is cleared first, then an empty message is shown for 1400 ms and
                // the view's lock icon is reset.
                if (VideoPlayerActivity.iconLocked) {
                    VideoPlayerActivity.iconLocked = false;

                    PlayerUtils.showErrorMessage(customPlayerView, "", 1400L);
                    customPlayerView.setIconLock(false);
                }

                return;


            case 1:

                final PlayerSettingsDialog playerSettingsDialog = (PlayerSettingsDialog)t;

                PlayerSettingsDialog.onSettingsButtonClick(playerSettingsDialog);

                return;


            case 2:

                final SettingsHolder settingsHolder = (SettingsHolder) t;

                final PlayerSettingsDialog dialog = settingsHolder.dialog;

                // 29 is the player command id checked before changing track selection
                if (dialog.player != null
                        && dialog.player.isCommandAvailable(29)) {


                    // Rebuilds the current parameters with overrides of type 1 cleared and that
                    // type enabled, then hands them back to the player.
                    TrackSelectionParameters parameters = dialog.player.getTrackSelectionParameters();
                    dialog.player.setTrackSelectionParameters(
                            parameters
                                    .buildUpon()
                                    .clearOverridesOfType(1)
                                    .enableTrackType(1)
                                    .build());

                    // The options adapter's items are cast to String[], and slot 1 gets the
                    // localized auto label before the popup closes. If the player is null or
                    // command 29 is unavailable, nothing changes and the popup stays open.
                    String label = dialog.getResources().getString(R.string.exo_track_selection_auto);

                    ((String[]) dialog.optionsAdapter.items)[1] = label;
                    dialog.popup.dismiss();

                }

                return;


            case 3:

                final SettingsOption settingsOption = (SettingsOption) t;

                // Choice 0 opens the first menu and choice 1 the second, both anchored on the
                // dialog's anchor view. Any other value closes the popup.
                int select = settingsOption.getChoice();

                final PlayerSettingsDialog dialog2 = settingsOption.dialog;

                final View actionView = dialog2.anchorView;

              if (select == 0) {
                  dialog2.showMenu(dialog2.firstMenu, actionView);
                }
                else
                if (select == 1) {
                    dialog2.showMenu(dialog2.secondMenu, actionView);
                }
                else{
                    dialog2.popup.dismiss();
                }


            return;


            case 4:

                final SettingsHolder settingsHolder2 = (SettingsHolder) t;

                final PlayerSettingsDialog dialog3 = settingsHolder2.dialog;

                if (dialog3.player != null
                        && dialog3.player.isCommandAvailable(29)) {


                    // Uses the same guard as type 2, but clears overrides of type 3 and calls
                    // disableText before closing the popup. No option label is updated here.
                    TrackSelectionParameters parameters = dialog3.player.getTrackSelectionParameters();
                    dialog3.player.setTrackSelectionParameters(
                            parameters
                                    .buildUpon()
                                    .clearOverridesOfType(3)
                                    .disableText()
                                    .build());

                    dialog3.popup.dismiss();

                }

                return;


            case 5:

                final SettingsClickHandler settingsClickHandler = (SettingsClickHandler)t;

                SettingsClickHandler.handleClick(settingsClickHandler, v);

                return;


            case 6:

              MediaHelper helper = (MediaHelper)t;

                // The helper's secondary object must be a FileListAdapter. Clearing its hidden set
                // and refreshing puts hidden files back into the list.
                final FileListAdapter adapter = (FileListAdapter) helper.secondary;

                adapter.hiddenFiles.clear();

                adapter.refresh();

                return;


            case 7:

                final j4_2 owner = (j4_2)t;

                // Performs the same restore as type 6, but the adapter comes from field x of the
                // j4_2 target.
                final SimpleFileListAdapter fileListAdapter = (SimpleFileListAdapter) owner.x;

                fileListAdapter.hiddenFiles.clear();

                fileListAdapter.refresh();

                return;


            case 8:

                final MediaHelper helper2 = (MediaHelper)t;

                // Empties the adapter's removed-shortcut list, then reloads the adapter.
                final ShortCutAdapter mediaListAdapter = (ShortCutAdapter)helper2.secondary;

                mediaListAdapter.removedShortcuts.clear();

                mediaListAdapter.reload();

                return;


            case 9:

                // Stores the storage-not-mounted flag as true before the controller refreshes.
                AppSettings.appTheme.putBoolean("cancelledStorageNotMountedMsg", true);

                final ViewController HVS = (ViewController) t;

                HVS.refresh();

                return;


            case 10:

                final BookmarkUndoHolder undoHolder = (BookmarkUndoHolder)t;

                final BookmarkAdapter adapter2 = (BookmarkAdapter) undoHolder.owner;

                adapter2.hiddenBookmarks.clear();

                // Recomputes the visible list only after the hidden set is emptied, then notifies
                // observers.
                adapter2.bookmarks = adapter2.getVisibleBookmarks();

                adapter2.notifyChanged();

                return;


            default:

                // Every type not listed, including negatives and values above 10, treats the
                // target as a CheckBox and flips its checked state.
                final View cb = (CheckBox) t;

                ((CheckBox) cb).setChecked(!((CheckBox) cb).isChecked());


                return;
        }
    }
}
