/*
 * Fires click-tracking URLs for a navigation URL and reports whether tracking is left to the
 * caller. fireClickUrls acts only when the config's g.A flag or settings.v is set. shouldTrack
 * returns the negation of that same condition, and forceEnabled makes it true regardless.
 */
package app.ads3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.AdClickConfig;
import com.google.android.gms.internal.ads.ClickConfig;
import com.google.android.gms.internal.ads.ClickTrackingSettings;

import java.util.Collections;
import java.util.Iterator;

import adsutil.LockScreenChecker;

public final class ClickTracker {
    public final ClickConfig adConfig;
    public final Context context;
    public boolean forceEnabled;
    public final ClickTrackingSettings settings;

    public ClickTracker(Context context, ClickConfig adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        this.settings = new ClickTrackingSettings(Collections.emptyList(), false);
    }

    /**
     * Hands the navigation URL to the config when one exists. Otherwise it expands each template
     * in settings.w and shows it through LockScreenChecker.
     */
    public final void fireClickUrls(String str) {
        ClickTrackingSettings trackingSettings = this.settings;
        ClickConfig config = this.adConfig;
        if ((config != null && ((AdClickConfig) config).g.A) || this.settings.v) {
            // A null URL becomes the empty string, so both the config call and Uri.encode get a
            // non-null value.
            if (str == null) {
                str = "";
            }
            // The config takes priority. It gets the URL with null and 3, and the settings
            // templates are not read.
            if (config != null) {
                ((AdClickConfig) config).a(str, null, 3);
            } else if (trackingSettings.v && trackingSettings.w != null) {
                // Each non-empty template has {NAVIGATION_URL} replaced by the encoded URL. For
                // example, str "a b" turns "u={NAVIGATION_URL}" into "u=a%20b", and each result is
                // shown on its own.
                Iterator it = trackingSettings.w.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    if (!TextUtils.isEmpty(str2)) {
                        LockScreenChecker checker = AppContainer.INSTANCE.lockScreenChecker;
                        LockScreenChecker.show(this.context, "", str2.replace("{NAVIGATION_URL}", Uri.encode(str)));
                    }
                }
            }
        }
    }

    /**
     * forceEnabled is checked last, so it wins even when either flag is set.
     */
    public final boolean shouldTrack() {
        return ((this.adConfig == null || !((AdClickConfig) this.adConfig).g.A) && !this.settings.v) || this.forceEnabled;
    }
}
