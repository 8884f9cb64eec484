package mediainfo;

import androidx.media3.exoplayer.dash.manifest.DashManifest;

/**
 * A stream that comes with a media item besides its sources (VideoMedia.audioTracks): how it is
 * delivered (ImageCandidate.TYPE_*, 3 for DASH) and its already parsed manifest.
 */
public final class MediaStream {
    public int type;
    public DashManifest manifest;
}
