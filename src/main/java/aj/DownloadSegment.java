package aj;

import java.io.File;

import app.http.SerializableRequest;
import models.DownloadInfo;

/**
 * A segment file of an HLS or DASH download, stored as one file of the download. Its name tells
 * the track, the order and the timing (see SegmentFiles).
 */
public final class DownloadSegment extends DownloadInfo {

    public final String path;
    public final String name;

    public DownloadSegment(long id, long index, SerializableRequest request, String path) {
        super(id, index, request, path, 0L, -1L, false, false);
        this.path = path;
        this.name = new File(path).getName();
    }
}
