package errors;

import android.media.MediaFormat;

/**
 * A track that can't be read or converted; format is the track's format when known, else null.
 */
public class TrackException extends java.io.IOException {
    public final MediaFormat format;

    public TrackException(MediaFormat format) {
        super(format == null ? "Unsupported track" : "Unsupported track: " + format.getString(MediaFormat.KEY_MIME));
        this.format = format;
    }
}
