package media.errors;

import android.media.MediaFormat;

import errors.TrackException;

/**
 * No track of the file has a format that can be converted; the format is the first track's, or
 * null when the file has no track of the kind.
 */
public final class UnsupportedTrackException extends TrackException {
    public UnsupportedTrackException(MediaFormat format) {
        super(format);
    }
}
