// Stand-in for Google Play services' "error notification shown" flag.
package availability;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateFlags {
    public static final AtomicBoolean flag = new AtomicBoolean();
}
