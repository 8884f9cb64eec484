package entities;

import media.parse.session.TrackFormat;

/**
 * A chosen track with the time it was chosen.
 */
public final class Track {
    public long timestamp;
    public TrackFormat format;

    public Track(long timestamp, TrackFormat format) {
        this.timestamp = timestamp;
        this.format = format;
    }
}
