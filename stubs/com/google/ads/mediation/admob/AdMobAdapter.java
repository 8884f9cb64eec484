// Stand-in for AdMob's mediation adapter class; only its name keys the network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
