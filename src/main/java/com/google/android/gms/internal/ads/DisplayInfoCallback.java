package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import x1.NetworkTypeObserver;

/**
 * Tells a 4G connection that is really 5G non-standalone (display override 3 or 4) apart from
 * plain 4G, and reports the type to the observer (kinds 0 and 1 alike).
 */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final NetworkTypeObserver observer;
    public final int kind;

    public DisplayInfoCallback(NetworkTypeObserver observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        int override = displayInfo.getOverrideNetworkType();
        boolean fiveG = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        NetworkTypeObserver.updateNetworkType(this.observer, fiveG ? 10 : 5);
    }
}
