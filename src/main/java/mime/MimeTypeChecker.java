package mime;

import java.util.HashMap;
import java.util.Locale;

/**
 * Tells the kind of a file from its extension. Arguments may be a bare extension ("mp4"), a file
 * name ("clip.mp4") or a MIME type ("video/mp4").
 */
public abstract class MimeTypeChecker {
    public static final HashMap<String, ResourceType> extensionMap = new HashMap<>();

    static {
        put(ResourceType.IMAGE, "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "svg", "ico");
        put(ResourceType.AUDIO, "mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "weba", "amr", "wma", "mka", "3ga");
        put(ResourceType.VIDEO, "mp4", "m4v", "webm", "mkv", "3gp", "3gpp", "avi", "mov", "flv", "wmv", "ts", "mpg", "mpeg",
                "m3u8", "mpd");
        put(ResourceType.DOCUMENT, "txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "html", "htm", "epub", "bkm");
        put(ResourceType.ARCHIVE, "zip", "rar", "7z", "gz", "tar", "apk");
        put(ResourceType.TORRENT, "torrent");
    }

    private static void put(ResourceType type, String... extensions) {
        for (String ext : extensions) {
            extensionMap.put(ext, type);
        }
    }

    private static String extensionOf(String value) {
        int dot = value.lastIndexOf('.');
        return (dot < 0 ? value : value.substring(dot + 1)).toLowerCase(Locale.ROOT);
    }

    /** The kind of an extension, file name or MIME type; UNKNOWN when it is not known. */
    public static ResourceType getFileType(String value) {
        if (value == null) {
            return ResourceType.UNKNOWN;
        }
        int slash = value.indexOf('/');
        if (slash > 0 && (value.lastIndexOf('.') < slash || !extensionMap.containsKey(extensionOf(value)))) {
            String top = value.substring(0, slash).toLowerCase(Locale.ROOT);
            String sub = value.substring(slash + 1).toLowerCase(Locale.ROOT);
            if (top.equals("image")) return ResourceType.IMAGE;
            if (top.equals("audio")) return ResourceType.AUDIO;
            if (top.equals("video") || sub.contains("mpegurl") || sub.equals("dash+xml")) return ResourceType.VIDEO;
            if (sub.equals("x-bittorrent")) return ResourceType.TORRENT;
            return ResourceType.UNKNOWN;
        }
        ResourceType type = extensionMap.get(extensionOf(value));
        return type == null ? ResourceType.UNKNOWN : type;
    }

    public static ResourceType typeOf(String value) {
        return getFileType(value);
    }

    public static boolean isOfType(String value, ResourceType type) {
        return getFileType(value) == type;
    }

    /** Audio and video can be played by the app's own player. */
    public static boolean isPlayable(String value) {
        ResourceType type = getFileType(value);
        return type == ResourceType.AUDIO || type == ResourceType.VIDEO;
    }

    /** HLS and DASH playlists. */
    public static boolean isStreamExtension(String value) {
        if (value == null) {
            return false;
        }
        String ext = extensionOf(value);
        return ext.equals("m3u8") || ext.equals("mpd");
    }

    /** Extensions of the pieces a stream playlist is cut into. */
    private static final java.util.List<String> SEGMENT_EXTENSIONS = java.util.Arrays.asList("ts", "m4s", "m4f", "cmfv", "cmfa", "aac", "vtt");

    /** Names that must be fetched without content encoding, so that byte counts match the file. */
    public static final java.util.List<java.util.regex.Pattern> gzipExcludePatterns = java.util.Arrays.asList(
            java.util.regex.Pattern.compile(".*\\.(ts|m4s|m4f|cmfv|cmfa|aac|vtt)"));

    /** The platform's extension and MIME type table. */
    public static final files.MimeTypeRegistry registry = new files.MimeTypeRegistry(android.webkit.MimeTypeMap.getSingleton());

    /** True when the name's extension is one of a known kind. */
    public static boolean isKnownExtension(String value) {
        return value != null && extensionMap.containsKey(extensionOf(value));
    }

    /** True for the extension of a playlist segment. */
    public static boolean isSegmentExtension(String value) {
        return value != null && SEGMENT_EXTENSIONS.contains(extensionOf(value));
    }

    /** True when the MIME type, file name or extension is of the given kind. */
    public static boolean matches(String value, ResourceType type) {
        return getFileType(value) == type;
    }

    /**
     * True for a file of a known kind that is no media and no stream playlist: the resource
     * dispatcher leaves such page resources alone (d_2.v), while media and playlists go on.
     */
    public static boolean isSupported(String value) {
        return isKnownExtension(value) && !isPlayable(value) && !isStreamExtension(value);
    }
}
