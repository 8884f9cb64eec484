package playercontrols;

/**
 * A row of the main settings menu: 0 opens the speed menu, 1 the audio track menu.
 */
public final class SettingsOption {
    public final PlayerSettingsDialog dialog;
    public final int choice;

    public SettingsOption(PlayerSettingsDialog dialog, int choice) {
        this.dialog = dialog;
        this.choice = choice;
    }

    public int getChoice() {
        return choice;
    }
}
