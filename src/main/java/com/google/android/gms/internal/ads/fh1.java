package com.google.android.gms.internal.ads;

import app.remoteconfig.store.ConfigSnapshot;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a config snapshot from the values in w.
 */
public final class fh1 {
    public JSONObject w = new JSONObject();

    public ConfigSnapshot a() throws JSONException {
        return new ConfigSnapshot(new JSONObject(w.toString()));
    }
}
