/*
 * A runtime exception holding a saved and a current version number, which toString reports
 * together.
 */
package app.storage3;

public final class VersionMismatchException extends RuntimeException {
    public long savedVersion;
    public long currentVersion;

    @Override
    public final String toString() {
        return "savedVersion: " + this.savedVersion + " doesn't match currentVersion: " + this.currentVersion;
    }
}
