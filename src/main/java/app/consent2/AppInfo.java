package app.consent2;

/**
 * The app as described in a consent request.
 */
public final class AppInfo {
    public String packageName;
    public String appLabel;
    public String versionCode;
}
