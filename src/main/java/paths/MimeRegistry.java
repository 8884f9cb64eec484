package paths;

/**
 * The table that maps file extensions to MIME types and back (see files.MimeTypeRegistry).
 */
public abstract class MimeRegistry {
}
