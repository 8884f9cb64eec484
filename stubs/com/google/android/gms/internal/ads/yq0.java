// Stand-in for the ads SDK's on-device ad storage: kept in one preferences file, which the
// storage clearing of d_2.W empties.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public final class yq0 {

    public static yq0 instance;

    public final SharedPreferences preferences;
    public boolean cleared;

    public yq0(Context context) {
        this.preferences = context.getSharedPreferences("ads_storage", Context.MODE_PRIVATE);
    }

    public static synchronized yq0 f(Context context) {
        if (instance == null) {
            instance = new yq0(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Removes everything stored; an IOException when the emptied file could not be written.
     */
    public void g() throws IOException {
        if (!preferences.edit().clear().commit()) {
            throw new IOException("ads_storage not cleared");
        }
    }

    public void d(boolean cleared) {
        this.cleared = cleared;
    }
}
