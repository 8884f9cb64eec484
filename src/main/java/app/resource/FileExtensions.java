/*
 * Builds a fixed, read-only set of file extensions covering web pages, images, audio, video,
 * playlists and documents, all lowercase and without a leading dot. A null or repeated entry makes
 * class initialisation fail, so the array must stay free of duplicates.
 */
package app.resource;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class FileExtensions {
    public static final Set blockedExtensions;

    static {
        // HashSet matches entries exactly, so lookups must pass lowercase extensions without the
        // dot; for example "MP4" or ".mp4" would not be found.
        String[] extensions = new String[]{"html", "htm", "html4", "html5", "ihtml", "xhtml", "xht", "xml", "xslt", "xsl", "css", "js", "woff", "woff2", "jpg", "jpeg", "gif", "png", "svg", "webp", "psd", "pdd", "tif", "tiff", "bmp", "ico", "mp2", "mp3", "mpa", "mpc", "mp_", "mpu", "m1a", "m2a", "m4a", "m4p", "m4r", "wav", "aac", "vob", "ogg", "dvf", "wma", "mid", "midi", "flac", "3gp", "3gpp", "wmv", "avi", "mpg", "mpeg", "mp4", "m15", "m1v", "m21", "m2v", "m2t", "m2ts", "m2p", "m4v", "m4u", "m4e", "m4s", "mov", "mkv", "ts", "tp", "qt", "rm", "rmvb", "flv", "divx", "xvid", "webm", "m3u", "m3u8", "dat", "pdf", "doc", "dot", "docx", "docm", "dotx", "xl", "xlc", "xls", "xlsx", "xlsm", "xlt", "xltx", "xltm", "ppt", "pptx", "pps", "ppsx", "txt", "rtf", "ps", "eps", "pub", "md", "csv", "pxl", "psw", "odt", "odm", "ott", "odp", "odf"};
        int count = extensions.length;
        HashSet set = new HashSet(count);

        for(int i = 0; i < count; ++i) {
            String extension = extensions[i];
            Objects.requireNonNull(extension);
            // A duplicate throws IllegalArgumentException, which shows up as
            // ExceptionInInitializerError the first time the class is used.
            if (!set.add(extension)) {
                throw new IllegalArgumentException("duplicate element: " + extension);
            }
        }

        // Wrapped read-only, so no caller can add or remove extensions from the shared set.
        blockedExtensions = Collections.unmodifiableSet(set);
    }
}
