// Stand-in for the ads SDK's paid-event storage: kept in one preferences file (f), which the
// storage clearing of d_2.W empties.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

public final class zq0 {

    public static zq0 instance;

    public final Store f;

    public zq0(Context context) {
        this.f = new Store(context.getSharedPreferences("ads_paid_storage", Context.MODE_PRIVATE));
    }

    public static synchronized zq0 g(Context context) {
        if (instance == null) {
            instance = new zq0(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Removes everything stored; an IOException when the emptied file could not be written.
     */
    public void h() throws IOException {
        if (!f.preferences.edit().clear().commit()) {
            throw new IOException("ads_paid_storage not cleared");
        }
    }

    public static final class Store {

        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void s(String key) {
            preferences.edit().remove(key).apply();
        }
    }
}
