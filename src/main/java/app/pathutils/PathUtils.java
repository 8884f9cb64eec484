package app.pathutils;

/**
 * Extension helpers for stored file names.
 */
public abstract class PathUtils {
    /** name with "." and ext appended, unless it already ends so. */
    public static String appendPath(String name, String ext) {
        String suffix = "." + ext;
        return name.endsWith(suffix) ? name : name + suffix;
    }
}
