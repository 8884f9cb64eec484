package app.adloader;

import android.content.Context;

import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.AdLibraryVersion;
import com.google.android.gms.internal.ads.xl_2;

/**
 * Makes the ad engine whose functions normalize ad responses.
 */
public final class AdLoaderFactory {
    public xl_2 create(Context context, AdLibraryVersion version, ao0 settings) {
        return new xl_2();
    }
}
