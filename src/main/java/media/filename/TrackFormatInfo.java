/*
 * Derives an output path and a kind code from a track's MediaFormat: audio maps to m4a and Vorbis
 * to weba.
 */
package media.filename;

import android.media.MediaFormat;

import media.filename.TrackOutput;

import java.io.File;

import paths.PathUtils;

public final class TrackFormatInfo extends TrackOutput {
    public TrackFormatInfo(int trackId, MediaFormat format) {
        super(trackId, format);
    }

    @Override
    public final String i(String path) {
        String dir = PathUtils.parentDir(path);
        String name = PathUtils.baseName(path);
        // The path is rebuilt from its parent directory and base name before the extension is
        // applied. Formats in neither list get the original path back unchanged.
        String outPath = new File(dir, name).getAbsolutePath();
        MediaFormat fmt = (MediaFormat)w;
        if (MimeTypes.isAudio(fmt)) {
            return PathUtils.withExtension(outPath, "m4a");
        }
        if (MimeTypes.isVorbis(fmt)) {
            return PathUtils.withExtension(outPath, "weba");
        }
        return path;
    }

    @Override
    public final int d() {
        MediaFormat fmt = (MediaFormat)w;
        if (MimeTypes.isAudio(fmt)) {
            // Only Vorbis returns 1; audio and every other format give 0.
            return 0;
        }
        if (MimeTypes.isVorbis(fmt)) {
            return 1;
        }
        return 0;
    }
}
