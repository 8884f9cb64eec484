/*
 * Answers FileEntry queries from a BasicFileAttributes snapshot and two marker flags, all filled
 * in by whoever builds it, so results reflect the moment they were read rather than the disk now.
 */
package file.local;

import app.files.FileEntry;

import java.io.File;
import java.nio.file.attribute.BasicFileAttributes;

public final class NioFile extends FileEntry {

    /**
     * The constructor does not set this, so every query except the marker ones throws
     * NullPointerException until it is assigned.
     */
    public BasicFileAttributes attributes;
    public boolean hasPrimaryMarker;
    /**
     * Both flags default to false, so a marker that was never set reads as absent.
     */
    public boolean hasSecondaryMarker;

    @Override
    public boolean isDirectory() {
        return attributes.isDirectory();
    }

    @Override
    public boolean isFile() {
        return attributes.isRegularFile();
    }

    @Override
    public boolean hasPrimaryMarker() {
        return hasPrimaryMarker;
    }

    @Override
    public boolean hasSecondaryMarker() {
        return hasSecondaryMarker;
    }

    @Override
    public boolean hasAnyMarker() {
        return hasPrimaryMarker || hasSecondaryMarker;
    }

    @Override
    public long getLastModified() {
        return attributes.lastModifiedTime().toMillis();
    }

    @Override
    public long getSize() {
        return attributes.size();
    }

    public NioFile(File file) {
        super(file);
    }
}
