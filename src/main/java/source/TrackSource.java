package source;

import android.media.MediaExtractor;

import errors.TrackException;

import media.filename.TrackOutput;

/**
 * Picks, in an opened extractor, the track that a conversion reads.
 */
public abstract class TrackSource {
    public final Object path;
    public final int kind;

    public TrackSource(Object path, int kind) {
        this.path = path;
        this.kind = kind;
    }

    public abstract TrackOutput openTrack(String path, MediaExtractor extractor) throws TrackException;
}
