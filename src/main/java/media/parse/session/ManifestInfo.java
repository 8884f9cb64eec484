package media.parse.session;

/**
 * What the manifest parser noted beside the parsed manifest: the MPD's "profiles" attribute
 * (null when absent).
 */
public class ManifestInfo {
    public String profiles;
}
