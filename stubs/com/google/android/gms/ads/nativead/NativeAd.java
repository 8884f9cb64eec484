// Stand-in for AdMob's NativeAd: a loaded native ad. The stand-in SDK answers "no fill", so none
// is ever made here.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
