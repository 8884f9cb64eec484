// Stand-in for the ads SDK's ping reporter that d_2.X hands a ping to; pings are off (their flag
// keeps its default), so nothing is sent.
package com.google.android.gms.internal.ads;

public final class l90 {
}
