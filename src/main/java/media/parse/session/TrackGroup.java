package media.parse.session;

import java.util.List;

/**
 * One track of a DASH manifest with its segments (StreamSpec) across all periods, init segments
 * included, in playing order.
 */
public final class TrackGroup {
    public TrackFormat format;
    public List streams;

    /**
     * The file extension that the track's segments are stored with: the extension of the first
     * segment URL's path, else the subtype of the track's MIME type.
     */
    public String getSegmentKey() {
        if (streams != null && !streams.isEmpty()) {
            String path = android.net.Uri.parse(((StreamSpec) streams.get(0)).url).getPath();
            if (path != null) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                int dot = name.lastIndexOf('.');
                if (dot >= 0 && dot < name.length() - 1) {
                    return name.substring(dot + 1);
                }
            }
        }
        String mime = format == null ? null : format.mimeType;
        return mime != null && mime.indexOf('/') >= 0 ? mime.substring(mime.indexOf('/') + 1) : "";
    }
}
