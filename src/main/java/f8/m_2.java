package f8;

import android.os.Parcelable;

/**
 * A request sent to a remote service.
 */
public abstract class m_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
