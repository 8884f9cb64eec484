package a7;

import android.content.Context;

import versions.VersionInfo;

/**
 * A component factory that reads a library's version from the app's context (kind 17) through the
 * extractor, and names it.
 */
public final class VersionInfoFactory {
    public final String name;
    public final int kind;
    public final Object extractor;

    public VersionInfoFactory(String name, int kind, Object extractor) {
        this.name = name;
        this.kind = kind;
        this.extractor = extractor;
    }

    public VersionInfo create(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            version = "";
        }
        return new VersionInfo(name, version == null ? "" : version);
    }
}
