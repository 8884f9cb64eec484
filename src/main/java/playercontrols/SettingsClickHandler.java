/*
 * Applies a submenu row's choice to the dialog's player and then closes the popup. A speed goes
 * straight to the player, is shown in the main menu and is saved. An audio or subtitle pick
 * becomes a track override for that type, with the type enabled again.
 */
package playercontrols;

import android.view.View;

import playback.PlayerImpl;

/**
 * A row of a submenu: kind 0 a playback speed, 1 an audio track, 3 a subtitle track (value is the
 * speed, or the track's index in the media).
 */
public final class SettingsClickHandler {
    public final PlayerSettingsDialog dialog;
    public final int kind;
    public final float value;
    public final String label;

    public SettingsClickHandler(PlayerSettingsDialog dialog, int kind, float value, String label) {
        this.dialog = dialog;
        this.kind = kind;
        this.value = value;
        this.label = label;
    }

    public static void handleClick(SettingsClickHandler handler, View view) {
        PlayerSettingsDialog dialog = handler.dialog;
        PlayerImpl player = dialog.player;
        if (player != null) {
            if (handler.kind == 0) {
                player.setSpeed(handler.value);
                ((String[]) dialog.optionsAdapter.items)[0] = handler.label;
                dialog.saveChoices(handler.value, null, null);
            } else if (player.isCommandAvailable(29)) {
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .setOverride(handler.kind, (int) handler.value).enableTrackType(handler.kind).build());
                // Only audio has a row in the main menu, so a subtitle choice updates no label
                // there.
                if (handler.kind == 1) {
                    ((String[]) dialog.optionsAdapter.items)[1] = handler.label;
                }
            }
        }
        // Runs whatever the outcome, so every row click closes the menu.
        dialog.popup.dismiss();
    }
}
