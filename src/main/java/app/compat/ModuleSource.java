package app.compat;

import android.content.Context;

/**
 * Where a loadable module's versions are looked up: bundled with the app (local) or installed
 * separately (remote); 0 when absent.
 */
public interface ModuleSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
