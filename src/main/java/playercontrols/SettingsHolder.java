package playercontrols;

/**
 * A fixed row of a track menu ("Auto" audio, subtitles "Off") and the dialog it belongs to.
 */
public final class SettingsHolder {
    public final PlayerSettingsDialog dialog;

    public SettingsHolder(PlayerSettingsDialog dialog) {
        this.dialog = dialog;
    }
}
