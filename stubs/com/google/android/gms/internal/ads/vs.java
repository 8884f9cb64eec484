// Stand-in for the AdMob SDK internals: the ad ping sender, whose request is only logged here.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class vs {

    public vs(Object context) {
    }

    public void m(String url) {
        Log.d("AdPing", url);
    }
}
