// Stand-in for Firebase Crashlytics: what a crash report is allowed to contain.
package app.crash.settings;

public final class SettingsProvider {

    public boolean collectReports = true;
}
