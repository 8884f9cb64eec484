package media.errors;

import android.media.MediaFormat;

import errors.TrackException;

/**
 * The video and audio tracks to be joined need different containers.
 */
public final class TrackTypeMismatchException extends TrackException {
    public TrackTypeMismatchException() {
        super((MediaFormat) null);
    }
}
