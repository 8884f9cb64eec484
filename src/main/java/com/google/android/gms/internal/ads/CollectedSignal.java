/*
 * Carries one JSON string across a parcel, so a reader must read back exactly one string.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/** A collected signal, sent to a remote callback. */
public final class CollectedSignal implements Parcelable {
    public final String json;

    public CollectedSignal(String json) {
        this.json = json;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }
}
