/*
 * Hands out one shared StreamRepository and one ManifestRepository. The stream repository copies
 * each stored HLS playlist row or DASH track row into a fresh TrackFormat. It wraps that format in
 * a StreamInfo tagged with the download id and the row's media or content type.
 */
package repository;

import java.util.ArrayList;

import aj.Track;
import aj.TrackSpec;
import dash.TrackFormat;
import entities.StreamInfo;

/**
 * The streams of the downloads, read from the stores the download service fills: the chosen HLS
 * media playlists (store.PlaylistStore) and the chosen DASH tracks (store.DashTrackStore).
 */
public final class Repositories {

    public static final StreamRepository STREAMS = new StreamRepository();
    public static final ManifestRepository MANIFESTS = new ManifestRepository();

    public static StreamRepository streams() {
        return STREAMS;
    }

    /**
     * Returns the same instance as streams(), so both HLS and DASH lookups live on one repository.
     */
    public static StreamRepository tracks() {
        return STREAMS;
    }

    public static ManifestRepository manifests() {
        return MANIFESTS;
    }

    public static final class StreamRepository {

        /** The media playlists of an HLS download, video before audio. */
        public ArrayList<StreamInfo> streamsFor(long downloadId) {
            ArrayList<StreamInfo> found = new ArrayList<>();
            // Rows keep the order the playlist store gives them, because nothing is sorted here.
            for (Object row : store.AdblockManager.getPlaylistStore().getEntries(downloadId)) {
                TrackSpec spec = (TrackSpec) row;
                TrackFormat format = new TrackFormat();
                format.codecs = spec.codecs;
                format.width = spec.width;
                format.height = spec.height;
                format.frameRate = spec.frameRate;
                format.bandwidth = spec.bandwidth;
                found.add(new StreamInfo(downloadId, spec.mediaType, format));
            }
            return found;
        }

        /** The tracks of a DASH download. */
        public ArrayList<StreamInfo> tracksFor(long downloadId) {
            ArrayList<StreamInfo> found = new ArrayList<>();
            // DASH rows come from the segmenter's computeSegments rather than the playlist store,
            // and they also carry a MIME type and an audio sampling rate.
            for (Object row : adblock.AdblockManager.getSegmenter().computeSegments(downloadId)) {
                Track track = (Track) row;
                TrackFormat format = new TrackFormat();
                format.mimeType = track.mimeType;
                format.codecs = track.codecs;
                format.width = track.width;
                format.height = track.height;
                format.frameRate = track.frameRate;
                // The track's audio sampling rate maps to sampleRate, and its bitrate maps to
                // bandwidth.
                format.sampleRate = track.audioSamplingRate;
                format.bandwidth = track.bitrate;
                found.add(new StreamInfo(downloadId, track.contentType, format));
            }
            return found;
        }
    }
}
