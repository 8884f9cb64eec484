/*
 * Holds one file's request, path and progress, identified by the pair of id and fileId; rowId
 * reports id alone, and equality and hashing use only the pair, so the mutable progress fields can
 * change without moving the object in a hash set.
 */
package models;

import app.http.SerializableRequest;

/**
 * One file of a multi-file download: a row of download_files. Equal when id and fileId are.
 */
public class DownloadInfo implements registry.Row {

    public final long id;
    public final long fileId;
    public final SerializableRequest request;
    public final String filePath;
    public long downloaded;
    public long totalSize;
    public boolean resumeAllowed;
    public boolean finished;

    public DownloadInfo(long id, long fileId, SerializableRequest request, String filePath, long downloaded, long totalSize, boolean resumeAllowed, boolean finished) {
        this.id = id;
        this.fileId = fileId;
        this.request = request;
        this.filePath = filePath;
        this.downloaded = downloaded;
        this.totalSize = totalSize;
        this.resumeAllowed = resumeAllowed;
        this.finished = finished;
    }

    @Override
    public long rowId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DownloadInfo && ((DownloadInfo) obj).id == id && ((DownloadInfo) obj).fileId == fileId;
    }

    @Override
    public int hashCode() {
        // Combines both keys in the usual way: id 2 and fileId 5 give 2 * 31 + 5 = 67.
        return Long.hashCode(id) * 31 + Long.hashCode(fileId);
    }
}
