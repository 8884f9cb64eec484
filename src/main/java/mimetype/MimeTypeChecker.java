package mimetype;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Which downloaded track files can be merged by plain concatenation.
 */
public abstract class MimeTypeChecker {
    public static final MimeTypeTable TABLE = new MimeTypeTable();

    /** Formats whose pieces join into a valid file when their bytes are appended. */
    public static final List<String> CONCATENABLE = Arrays.asList("ts", "aac", "mp3", "ac3", "ec3", "adts");

    /** True when pieces with this extension need a muxer to be joined. */
    public static boolean requiresConversion(String extension) {
        return !CONCATENABLE.contains(extension.toLowerCase(Locale.ROOT));
    }
}
