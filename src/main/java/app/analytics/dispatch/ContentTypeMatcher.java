/*
 * Decides from the file extension of a request's URL path whether the request is of the kind's
 * resource type; the host is ignored.
 */
package app.analytics.dispatch;

import app.ads.rules.Matcher2;
import app.http.SerializableRequest;
import mime.MimeTypeChecker;
import mime.ResourceType;

/**
 * Matches download requests by the kind of file their URL names: 23 video, 24 audio, 25 image,
 * 26 document, 27 archive, 28 torrent.
 */
public final class ContentTypeMatcher implements Matcher2 {
    public final int kind;

    public ContentTypeMatcher(int kind) {
        this.kind = kind;
    }

    public ResourceType type() {
        switch (kind) {
            case 23:
                return ResourceType.VIDEO;
            case 24:
                return ResourceType.AUDIO;
            case 25:
                return ResourceType.IMAGE;
            case 26:
                return ResourceType.DOCUMENT;
            case 27:
                return ResourceType.ARCHIVE;
            // Any kind outside 23 to 27, such as 28, falls here and means torrent.
            default:
                return ResourceType.TORRENT;
        }
    }

    @Override
    public boolean matches(String host, SerializableRequest request) {
        String path = android.net.Uri.parse(request.url).getPath();
        return path != null && MimeTypeChecker.isOfType(path, type());
    }
}
