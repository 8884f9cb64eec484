package app.download;

import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;
import logging.Logger2;
import app.idn.IdnConverter;
import app.player.PlayerUtils;
import urls.UrlUtils;
import com.bumptech.glide.MediaUtils;
import settings.AppSettings;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

public abstract class FileNames {

    /**
     * Names of the files a segmented download is put together in: the DASH manifest, the HLS
     * master playlist and the video and audio media playlists (the names SegmentFiles looks for).
     */
    public static final String MPD_FILE = SegmentFiles.mpdPlaylistName;
    public static final String OUTPUT_FILE = SegmentFiles.m3u8PlaylistName;
    public static final String VIDEO_FILE = SegmentFiles.videoM3u8PlaylistName;
    public static final String AUDIO_FILE = SegmentFiles.audioM3u8PlaylistName;


    public static final List<Character> invalidChars = List.of(
            '"', '*', '/', ':', '<', '>', '?', '\\', '|');

    /**
     * Tries three candidates in order and returns the first that is non-empty after sanitizing:
     * the last path segment, then the whole URL with dots turned to underscores, then the URL
     * without its scheme, URL-encoded. "video" is the last resort.
     */
    public static String toFileName(String url) throws UnsupportedEncodingException {

        // Percent escapes are decoded first so that sanitizing sees the real characters. A
        // malformed escape makes URLDecoder throw an IllegalArgumentException.
        String decodedUrl = URLDecoder.decode(url, "UTF-8");

        String fileName = sanitizeFileName(PathUtils.getFileName(UrlUtils.getUrlPath(decodedUrl)));
        if (fileName.length() > 0) {
            return fileName;
        }

        // Dots become underscores, so the host name cannot be mistaken for a base name plus an
        // extension.
        fileName = sanitizeFileName(
                IdnConverter.convert(decodedUrl).replace('.', '_'));
        if (fileName.length() > 0) {
            return fileName;
        }

        // Each extension separator becomes "%2E" before encoding. URLEncoder then turns '%' into
        // "%25", so "a.b" ends as "a%252Eb".
        fileName = sanitizeFileName(UrlUtils.stripScheme(decodedUrl).replace(PathUtils.extensionSeparator, "%2E"));
        fileName = URLEncoder.encode(fileName, "UTF-8");
        if (fileName.length() > 0) {
            return fileName;
        }

        return "video";
    }

    /**
     * A "data:" URI gets a generated name instead of a URL-derived one. On any exception the name
     * "video" is returned.
     */
    public static String toSafeFileName(String url) {
        try {
            return MediaUtils.isNotEmpty(url) && url.startsWith("data:")
                    ? fileNameFromDataUri(url) : toFileName(url);
        } catch (Exception e) {
            Logger2.logException(e, url);
        }
        return "video";
    }

    /**
     * Takes the MIME type between "data:" and the first ';' or ',', whichever comes first. For
     * "data:image/png;base64,..." the start is 5, the end is 14, and the type is "image/png".
     */
    public static String fileNameFromDataUri(String dataUri) {
        int fileNameStart = dataUri.startsWith("data:") ? 5 : 0;
        int fileNameEnd = dataUri.indexOf(';', fileNameStart);
        int commaIndex = dataUri.indexOf(',', fileNameStart);
        if (fileNameEnd == -1 || (commaIndex != -1 && commaIndex < fileNameEnd)) {
            fileNameEnd = commaIndex;
        }
        // With no ';' or ',', or an empty type such as "data:;base64,...", the type defaults to
        // "text/plain".
        String mimeType = (fileNameEnd != -1) && fileNameStart != fileNameEnd
                ? dataUri.substring(fileNameStart, fileNameEnd) : "text/plain";
        String fileExt = PlayerUtils.getExtensionForMime(mimeType);
        String fileName = null;
        String baseName = "file";
        // An unknown type gives no extension, so the name is plain "file".
        if (fileExt == null){
            fileExt = "";
        } if (MediaUtils.isEmpty(fileExt)) {
            fileName = baseName + fileExt;
        } else if (MimeTypeChecker.isOfType(fileExt, ResourceType.IMAGE)) {
            fileName = PathUtils.buildFileName("image", fileExt);
        } else if (MimeTypeChecker.isOfType(fileExt, ResourceType.VIDEO)) {
            fileName = PathUtils.buildFileName("video", fileExt);
        } else if (MimeTypeChecker.isOfType(fileExt, ResourceType.AUDIO)) {
            fileName = PathUtils.buildFileName("audio", fileExt);
        } else {
            fileName = PathUtils.buildFileName(baseName, fileExt);
        }
        try {
            // If asking for a name in the download directory throws, the name built above is kept.
            fileName = PathUtils.uniqueFile(AppSettings.getDownloadDirectory(), fileName).getName();
        } catch (Exception e) {
            Logger2.log(e);
        }
        return fileName;
    }

    /**
     * Removes every extension separator before sanitizing, so no extension survives.
     */
    public static String removeMarkers(String s) {
        return sanitizeFileName(s.replace(PathUtils.extensionSeparator, ""));
    }

    /**
     * Returns "" when nothing usable remains. toFileName relies on that to move on to its next
     * candidate.
     */
    public static String sanitizeFileName(String name) {

        // Delete all spaces from the start and end of the string
        String fileName = name.trim();

        // Delete all control characters and characters not allowed in file names
        StringBuilder tmp = new StringBuilder(fileName.length());
        for (int i = 0, len = fileName.length(); i < len; ++i) {
            char c = fileName.charAt(i);
            // Drops code points 0x00 to 0x1F and path separators and other characters reserved by
            // common file systems. DEL (0x7F) and non-ASCII characters are kept.
            if (c > 0x1F && !invalidChars.contains(c)) {
                tmp.append(c);
            }
        }
        fileName = tmp.toString();

        // Delete all characters other than letters and digits from the start of the string
        fileName = fileName.substring(MediaUtils.nextLetterOrDigit(fileName, 0));

        // Truncate file name
        final int MAX_NAME_LENGTH = 200;
        // Keeps the name at 200 characters at most. A 250-character name ending in ".mp4" keeps
        // 196 base characters plus ".mp4".
        if (fileName.length() > MAX_NAME_LENGTH) {
            String baseName = PathUtils.getBaseName(fileName);
            String ext = PathUtils.hasExtension(fileName) ? PathUtils.getExtensionWithDot(fileName) : "";
            baseName.substring(0, MAX_NAME_LENGTH - ext.length());
            if (baseName.length() > MAX_NAME_LENGTH - ext.length()) {
                fileName = baseName.substring(0, MAX_NAME_LENGTH - ext.length()) + ext;
            } else {
                fileName = fileName.substring(0, MAX_NAME_LENGTH);
            }
        }

        return fileName;
    }
}
