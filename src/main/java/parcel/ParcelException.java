package parcel;

import android.os.Parcel;

/** A parcel whose fields do not have the layout the reader expects. */
public class ParcelException extends RuntimeException {
    public ParcelException(Parcel parcel, String message) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
