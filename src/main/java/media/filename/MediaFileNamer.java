/*
 * Chooses a container for a media track from its MediaFormat, checking supported video first and
 * then VP formats.
 */
package media.filename;

import android.media.MediaFormat;

import media.filename.TrackOutput;

import java.io.File;

import paths.PathUtils;

public final class MediaFileNamer extends TrackOutput {
    public MediaFileNamer(int i, MediaFormat mediaFormat) {
        super(i, mediaFormat);
    }

    /**
     * The path is rebuilt from its directory and file name, then given an mp4 extension for
     * supported video or a webm extension for VP formats; any other format returns the input
     * string itself, not the rebuilt path.
     */
    @Override
    public final String i(String str) {
        String separator = PathUtils.separator;
        File file = new File(PathUtils.getDirectory(str), PathUtils.getFileName(str));
        String file2 = file.getAbsolutePath();
        MediaFormat mediaFormat = (MediaFormat) this.w;
        return MimeTypes.isSupportedVideo(mediaFormat) ? PathUtils.replaceExtension(file2, "mp4") : MimeTypes.isVp(mediaFormat) ? PathUtils.replaceExtension(file2, "webm") : str;
    }

    /**
     * Only VP formats give 1. Supported video and all other formats give 0, and a format that
     * passes both checks counts as video because that check runs first.
     */
    @Override
    public final int d() {
        MediaFormat mediaFormat = (MediaFormat) this.w;
        if (MimeTypes.isSupportedVideo(mediaFormat)) {
            return 0;
        }
        if (MimeTypes.isVp(mediaFormat)) {
            return 1;
        }
        return 0;
    }
}
