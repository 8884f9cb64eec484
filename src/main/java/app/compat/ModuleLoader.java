package app.compat;

import android.content.Context;

import com.google.android.gms.internal.ads.g_2;

/**
 * Chooses between the local and the remote version of a module.
 */
public interface ModuleLoader {
    g_2 resolveVersion(Context context, String moduleId, ModuleSource moduleSource);
}
