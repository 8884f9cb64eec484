package app.requests;

import com.google.android.gms.internal.ads.kv;

/**
 * A column declaration being built: data holds the pending column, required whether it must be
 * present.
 */
public final class ValuesCollection {
    public kv data;
    public boolean required;
}
