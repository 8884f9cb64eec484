/*
 * Pairs a path with the fragment that navigates to it; navigateTo queues one in pathHistory.
 */
package app.files;

public final class PathEntry {
    public final FileViewFragment fileView;
    public final String path;

    public PathEntry(FileViewFragment fileView, String path) {
        this.fileView = fileView;
        this.path = path;
    }
}
