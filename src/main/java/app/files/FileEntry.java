package app.files;

import java.io.File;

/**
 * One item of a file list. A folder holding an HLS (.m3u8) or DASH (.mpd) playlist is a
 * downloaded stream and counts as a playlist, not as a folder. Entries are equal when their files
 * are, so selections survive a reload of the list.
 */
public abstract class FileEntry {
    /** Name prefix of the files hidden behind the PIN lock. */
    public static final String PROTECTED_PREFIX = ".plc_";

    public final File file;

    public FileEntry(File file) {
        this.file = file;
    }

    public abstract boolean isDirectory();

    public abstract boolean isFile();

    /** Holds an HLS playlist. */
    public abstract boolean hasPrimaryMarker();

    /** Holds a DASH playlist. */
    public abstract boolean hasSecondaryMarker();

    public abstract boolean hasAnyMarker();

    public abstract long getLastModified();

    public abstract long getSize();

    public final boolean isPlaylist() {
        return hasAnyMarker();
    }

    /** A folder the user browses into; playlist folders open as media instead. */
    public final boolean isFolder() {
        return isDirectory() && !hasAnyMarker();
    }

    /** Hidden behind the PIN lock. */
    public final boolean isProtected() {
        return this.file.getName().startsWith(PROTECTED_PREFIX);
    }

    public final boolean isRestricted() {
        return isProtected();
    }

    /** Entries here are plain files reached by path, never MediaStore items. */
    public boolean isScopedItem() {
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FileEntry && ((FileEntry) other).file.equals(this.file);
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }
}
