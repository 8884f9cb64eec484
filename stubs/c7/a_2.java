// Stand-in for Firebase's event transport (DataTransport): providers of the wall clock (a) and the monotonic clock (b).
package c7;

import android.os.SystemClock;

public final class a_2 {
    public static final x9.e_2 a = new x9.e_2((b_2) System::currentTimeMillis);
    public static final pb.e_2 b = new pb.e_2((b_2) SystemClock::elapsedRealtime);

    private a_2() {}
}
