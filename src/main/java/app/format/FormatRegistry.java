package app.format;

import mime.MimeTypeChecker;

/**
 * The file formats the app downloads as media: audio, video and stream playlists.
 */
public final class FormatRegistry {

    private FormatRegistry() {
    }

    public static boolean isSupported(String extension) {
        return MimeTypeChecker.isPlayable(extension) || MimeTypeChecker.isStreamExtension(extension);
    }
}
