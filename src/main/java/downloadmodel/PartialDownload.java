package downloadmodel;

import app.http.SerializableRequest;

/** One file of a multi-file download, as stored in the download_files table. */
public class PartialDownload {
    public long id;
    public long fileId;
    public SerializableRequest request;
    public String path;
    public long downloaded;
    public long size;
    public boolean resumeAllowed;
    public boolean downloadFinished;
}
