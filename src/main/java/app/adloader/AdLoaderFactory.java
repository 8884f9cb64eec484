package app.adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.AdLibraryVersion;
import com.google.android.gms.internal.ads.AdEngineFunctions;

/**
 * Makes the ad engine whose functions normalize ad responses.
 */
public final class AdLoaderFactory {
    public AdEngineFunctions create(Context context, AdLibraryVersion version, ao0 settings) {
        return new AdEngineFunctions();
    }
}
