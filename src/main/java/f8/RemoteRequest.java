package f8;

import android.os.Parcelable;

/**
 * A request sent to a remote service.
 */
public abstract class RemoteRequest implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
