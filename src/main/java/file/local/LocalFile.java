/*
 * Answers FileEntry queries from a java.io.File and goes to the file system on each call, so
 * results follow the disk and nothing is cached. A directory counts as marked when it holds a
 * regular file named after one of SegmentFiles' playlist names.
 */
package file.local;

import app.download.SegmentFiles;

import app.files.FileEntry;

import java.io.File;

public final class LocalFile extends FileEntry {

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public boolean isFile() {
        return file.isFile();
    }

    @Override
    public boolean hasPrimaryMarker() {
        return file.isDirectory()
                && new File(file.getAbsolutePath(), SegmentFiles.m3u8PlaylistName).isFile();
    }

    @Override
    public boolean hasSecondaryMarker() {
        return file.isDirectory()
                && new File(file.getAbsolutePath(), SegmentFiles.mpdPlaylistName).isFile();
    }

    @Override
    public boolean hasAnyMarker() {
        // The directory test runs once; then each playlist name is checked in turn, stopping at
        // the first one found.
        return file.isDirectory()
                && ( new File(file.getAbsolutePath(), SegmentFiles.m3u8PlaylistName).isFile()
                        || new File(file.getAbsolutePath(), SegmentFiles.mpdPlaylistName).isFile() );
    }

    @Override
    public long getLastModified() {
        return file.lastModified();
    }

    @Override
    public long getSize() {
        // File.length gives 0 for a missing file and an unspecified value for a directory.
        return file.length();
    }

    public LocalFile(File file) {
        super(file);
    }
}
