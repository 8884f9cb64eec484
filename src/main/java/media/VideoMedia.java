package media;

import java.util.List;

/**
 * A built media request: the config URL, MIME type, server, label, an extra request, the media
 * items (best quality first) and the error and event listeners.
 */
public final class VideoMedia {
    public Object configUrl;
    public String mimeType;
    public String server;
    public String label;
    public Object extraRequest;
    public List mediaItems;
    public List errorIds;
    public List eventListeners;
}
