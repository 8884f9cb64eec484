package app.tasks;

import mediastore.TrackInfo;
import paths.PathUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The video and audio track files of one download, and whether a muxer can join them into one
 * MP4 file (every piece in a container the platform extractor reads).
 */
public final class StreamPair {
    public static final List<String> MUXABLE = Arrays.asList("mp4", "m4s", "m4v", "m4a", "ts", "aac", "mp3");
    public final List videoTracks;
    public final List audioTracks;
    public final String primaryPath;

    public StreamPair(List videoTracks, List audioTracks) {
        this.videoTracks = videoTracks;
        this.audioTracks = audioTracks;
        List first = !videoTracks.isEmpty() ? videoTracks : audioTracks;
        this.primaryPath = first.isEmpty() ? null : ((TrackInfo) first.get(0)).path;
    }

    public boolean isMuxable() {
        if (videoTracks.isEmpty() && audioTracks.isEmpty()) {
            return false;
        }
        return allMuxable(videoTracks) && allMuxable(audioTracks);
    }

    public static boolean allMuxable(List tracks) {
        for (Object track : tracks) {
            String extension = PathUtils.getExtension(((TrackInfo) track).path).toLowerCase(Locale.ROOT);
            if (!MUXABLE.contains(extension)) {
                return false;
            }
        }
        return true;
    }
}
