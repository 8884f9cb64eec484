// Stand-in for AdMob's AdLoader: the context and the loader service.
package adsdk;

import android.content.Context;

import adclient.AdLoaderService;

public final class NativeLoader {
    public final Context context;
    public final AdLoaderService service;

    public NativeLoader(Context context, AdLoaderService service) {
        this.context = context;
        this.service = service;
    }
}
