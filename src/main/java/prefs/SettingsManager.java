package prefs;

public class SettingsManager {
}
