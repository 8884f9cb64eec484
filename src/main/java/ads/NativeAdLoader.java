/*
 * Builds and runs a native ad loader bound to a view container. The constructor finds the ad frame
 * inside the given view group, registers a NativeAdBinder as the native ad listener, attaches a
 * list of mapping entries tied to one FileScanner, and sets the native ad options before building
 * the loader. start builds a request and sends it through that loader, and destroy releases the
 * bound NativeAdView and drops the context. The loader is created only when the view group has a
 * context, so start depends on a constructor call that had one.
 */
package ads;

import adclient.AdLoaderService;
import adclient.ClientFlags;
import adclient.Request;
import adclient.RequestBuilder;
import adclient.RequestParcels;
import adclient.VideoOptionsParcel;

import adsdk.NativeLoader;
import adsdk.NativeLoaderBuilder;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ViewGroup;

import app.ui.base.BaseCardActivity;

import callback.CallbackAdapter;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.e_2;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.RemoteNativeAdView;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.ads.AdExecutors;
import com.google.android.gms.internal.ads.td1;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.EarlyAdFlags;
import com.google.android.gms.internal.ads.uh_2;
import com.google.android.gms.internal.ads.vf_2;
import com.google.android.gms.internal.ads.wd1;

import app.common.FileMoveListener;

import java.util.ArrayList;

import lifecycle.Lifecycle;
import lifecycle.Refreshable;

import listeners.AdEventListener;

import mapping.NativeAdBinder;

import valnonix.apps.vd.R;

import app.storage2.FileScanner;

import util.EnumOrdinals;

public final class NativeAdLoader implements Lifecycle {
    public final NativeLoader adLoader;
    public final Refreshable listener;
    public Context context;
    public NativeAdView nativeAdView;
    public final ViewGroup container;
    public final BaseCardActivity config;

    public NativeAdLoader(final ViewGroup viewGroup,
                          BaseCardActivity contextConfig,
                          String scanType,
                          String adUnitId,
                          CallbackAdapter permissionHolder) {
        // When no notifier is passed, the listener field is filled with a FileMoveListener built
        // with 7.
        this(viewGroup, contextConfig, scanType, adUnitId, new FileMoveListener(7), permissionHolder);
    }

    public NativeAdLoader(final ViewGroup viewGroup,
                          BaseCardActivity contextConfig,
                          String scanType,
                          String adUnitId,
                          Refreshable notifier,
                          CallbackAdapter permissionHolder) {
        // This default placement value goes into the native ad options unless the switch below
        // changes it.
        int placement = 2;
        context = viewGroup.getContext();
        ViewGroup adContainer = (ViewGroup) viewGroup.findViewById(R.id.adContainerAdFrame);
        // When the view group has no child with the ad frame id, the whole view group is used as
        // the container.
        container = adContainer != null ? adContainer : viewGroup;
        config = contextConfig;
        NativeLoader loader = null;
        if (context != null) {
            NativeLoaderBuilder builder = new NativeLoaderBuilder(context, contextConfig.getSubtitle());
            AdLoaderService f0Loader = builder.service;
            NativeAdBinder listener = new NativeAdBinder(this, 16, context);
            try {
                // The binder is wrapped and registered before any request exists, so loaded native
                // ads reach it. A RemoteException here is caught and construction continues.
                f0Loader.setNativeAdListener(new jj(listener, 1));
            }
            catch (RemoteException e) {
                ts.h(5);
            }
            // One scanner, built from scanType and permissionHolder, is shared by all three
            // mapping entries below.
            FileScanner scan = new FileScanner("d", scanType, permissionHolder, 25);
            AdEventListener optionsBuilder = new AdEventListener(2);
            ArrayList adMappings = new ArrayList<>();
            optionsBuilder.payload = adMappings;
            e_2 admobMapping = new e_2();
            admobMapping.w = scan;
            admobMapping.x = adUnitId;
            // Each entry is added only if the list holds no equal entry, as decided by contains
            // and equals. All three entries go into the same list held in optionsBuilder.payload.
            if (!adMappings.contains(admobMapping)) {
                adMappings.add(admobMapping);
            }
            AdEventListener secondMapping = new AdEventListener(0);
            secondMapping.payload = scan;
            ArrayList mappings = (ArrayList) optionsBuilder.payload;
            if (!mappings.contains(secondMapping)) {
                mappings.add(secondMapping);
            }
            AdEventListener thirdMapping = new AdEventListener(1);
            thirdMapping.payload = scan;
            ArrayList moreMappings = (ArrayList) optionsBuilder.payload;
            if (!moreMappings.contains(thirdMapping)) {
                moreMappings.add(thirdMapping);
            }
            builder.withListener(optionsBuilder);
            int ordinal = EnumOrdinals.ordinal(2);
            // The ordinal picks how the boolean check sets placement. Cases 0 and 1 give 0 or 1,
            // cases 2 and 3 either switch to 3 or keep 2, and any other ordinal gives 1.
            switch (ordinal) {
                case 0: {
                    placement = !com.bumptech.glide.c_2.D() ? 1 : 0;
                    break;
                }
                case 1: {
                    placement = com.bumptech.glide.c_2.D() ? 1 : 0;
                    break;
                }
                case 2: {
                    if (com.bumptech.glide.c_2.D()) {
                        placement = 3;
                    }
                    break;
                }
                case 3: {
                    if (!com.bumptech.glide.c_2.D()) {
                        placement = 3;
                    }
                    break;
                }
                default: {
                    placement = 1;
                    break;
                }
            }
            l1_2 options = new l1_2(5);
            options.w = true;
            td1 videoOptions = new td1();
            videoOptions.a = options.w;
            videoOptions.b = false;
            videoOptions.c = false;
            // The config's isVisible result goes into the native ad options together with
            // placement and the video options.
            boolean visible = contextConfig.isVisible();
            try {
                f0Loader.setNativeAdOptions(new uh_2(4, visible, -1, false, placement, new VideoOptionsParcel(videoOptions), false, 1, 0, false, 0));
            }
            catch (RemoteException e2) {
                ts.h(5);
            }
            // This is reached only with a non-null context; otherwise adLoader stays null.
            loader = builder.build();
        }
        adLoader = loader;
        listener = notifier;
    }

    @Override
    public final void start() {
        final RequestBuilder builder = new RequestBuilder();
        // Each request starts with one test device id.
        builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        // In non-personalized mode, an extras bundle with npa set to 1 is stored in the network
        // extras under the AdMobAdapter class name.
        if (config.useNonPersonalizedAds()) {
            final Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.networkExtras.putBundle(AdMobAdapter.class.getName(), extras);
            if (AdMobAdapter.class.equals(AdMobAdapter.class)) {
                final boolean liveAds = extras.getBoolean("_emulatorLiveAds");
                if (liveAds) {
                    builder.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
                }
            }
        }
        final Request adRequest = new Request(builder);
        final NativeLoader adLoader = this.adLoader;
        adLoader.getClass();
        final Context adContext = adLoader.context;
        vf_2.a(adContext);
        // When both flags read true, the load is handed to an executor with the loader and the
        // request, and start returns at once. Otherwise the request is turned into a parcel and
        // sent to the loader's service on the calling thread.
        if ((boolean)EarlyAdFlags.c.s() && (boolean)ClientFlags.instance.store.read(vf_2.K9)) {
            AdExecutors.b.execute(new wd1(adLoader, 2, adRequest));
            return;
        }
        try {
            // A RemoteException from the service is caught, so start returns without a loaded ad
            // and without throwing.
            adLoader.service.loadAd(RequestParcels.create(adContext, adRequest));
        }
        catch (RemoteException e) {
            ts.d();
        }
    }

    @Override
    public final void destroy() {
        NativeAdView adView = nativeAdView;
        // Teardown of the remote ad view is tried only when a view was bound. A RemoteException is
        // caught, so destroy still clears the fields.
        if (adView != null) {
            RemoteNativeAdView delegate = adView.w;
            if (delegate != null) {
                try {
                    delegate.l();
                }
                catch (RemoteException e) {
                    ts.d();
                }
            }
            nativeAdView = null;
        }
        // Once both fields are cleared, this object holds no view or context reference after
        // destroy.
        context = null;
    }
}
