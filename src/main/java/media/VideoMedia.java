package media;

import java.util.ArrayList;
import java.util.List;

import app.http.SerializableRequest;
import candidates.ImageCandidate;

/**
 * A built media request (see ConsentManager.buildRequest): the request it was found for, MIME
 * type, title, label, a thumbnail request, the streams (best quality first, all of one type), the
 * alternative sources still to be probed and the audio tracks (MediaStream).
 */
public final class VideoMedia {
    public SerializableRequest originRequest;
    public String mimeType;
    public String title;
    public String label;
    public SerializableRequest extraRequest;
    public ArrayList streams;
    public List subtitles;
    public List audioTracks;

    /** The type that all streams share (ImageCandidate.TYPE_*, counted from 1). */
    public int getType() {
        return ((ImageCandidate) streams.get(0)).type;
    }

    /** The request of the best stream. */
    public SerializableRequest getRequest() {
        return ((ImageCandidate) streams.get(0)).request;
    }
}
