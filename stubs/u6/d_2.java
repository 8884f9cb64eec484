// Stand-in for Firebase's event transport (DataTransport): the context, wall clock and monotonic clock that transport backends are created with.
package u6;

import android.content.Context;

public final class d_2 {
    public final Context context;
    public final c7.b_2 wallClock;
    public final c7.b_2 monotonicClock;

    public d_2(Context context, c7.b_2 wallClock, c7.b_2 monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
