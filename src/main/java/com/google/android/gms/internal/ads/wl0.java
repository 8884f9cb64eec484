package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** A JSON object value that is written out as an object. */
public class wl0 {
    public final JSONObject d;

    public wl0(JSONObject d) {
        this.d = d;
    }
}
