package mediainfo;

/**
 * A stream that comes with a media item besides its sources (VideoMedia.audioTracks): how it is
 * delivered (ImageCandidate.TYPE_*) and its already parsed manifest.
 */
public final class MediaStream {
    public int type;
    public Object manifest;
}
