package com.google.android.gms.internal.ads;

import android.content.Context;

import adsutil.LockScreenChecker;

/**
 * The click configuration of a loaded ad: its settings (g; A tells whether clicks are tracked by
 * the ad itself) and the click URL pinging.
 */
public final class AdClickConfig implements ClickConfig {
    /** The ad's click settings. */
    public static final class Settings {
        public boolean A;
    }

    public final Settings g = new Settings();
    public final Context context;

    public AdClickConfig(Context context) {
        this.context = context;
    }

    /** Pings url (the ad's click URL); source tells where the click came from. */
    public void a(String url, Object extras, int source) {
        if (url != null && !url.isEmpty()) {
            LockScreenChecker.show(context, "", url);
        }
    }
}
