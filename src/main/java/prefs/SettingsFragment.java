package prefs;

public class SettingsFragment {
}
