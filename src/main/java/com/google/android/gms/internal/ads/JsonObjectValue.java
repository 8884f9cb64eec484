package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/** A JSON object value that is written out as an object. */
public class JsonObjectValue {
    public final JSONObject d;

    public JsonObjectValue(JSONObject d) {
        this.d = d;
    }
}
