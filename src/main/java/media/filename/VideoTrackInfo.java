package media.filename;

import android.media.MediaFormat;

import java.io.File;

import paths.PathUtils;

/**
 * A video track: the output file is an mp4 for H.264/HEVC video and a webm for VP8/VP9.
 */
public final class VideoTrackInfo extends TrackOutput {
    public VideoTrackInfo(int trackId, MediaFormat format) {
        super(trackId, format);
    }

    @Override
    public final String i(String path) {
        String outPath = new File(PathUtils.parentDir(path), PathUtils.baseName(path)).getAbsolutePath();
        MediaFormat fmt = (MediaFormat) w;
        if (MimeTypes.isSupportedVideo(fmt)) {
            return PathUtils.withExtension(outPath, "mp4");
        }
        if (MimeTypes.isVp(fmt)) {
            return PathUtils.withExtension(outPath, "webm");
        }
        return path;
    }

    /** Container code, matching TrackFormatInfo's: 0 for mp4 (with m4a audio), 1 for webm. */
    @Override
    public final int d() {
        return MimeTypes.isVp((MediaFormat) w) ? 1 : 0;
    }
}
