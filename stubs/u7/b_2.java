// Stand-in for the ad SDK's ads manager: no ad network is reachable here, so every ad request it
// builds (Q4) ends at once with a failed future.
package u7;

import app.future.AbstractFuture;

public final class b_2 {
    public Object x;

    public b_2(Object x) {
        this.x = x;
    }

    /** A load request for one ad format, its result still to come through J. */
    public Request Q4(Object context, Object adUnit, String format, Object extras, Object listener) {
        return new Request(format);
    }

    public static final class Request {
        public final Loader J;

        Request(String format) {
            this.J = new Loader(format);
        }
    }

    public static final class Loader {
        public final String format;

        Loader(String format) {
            this.format = format;
        }

        /** The future of the loaded ad: failed, as no ad can be had. */
        public Object h() {
            AbstractFuture future = new AbstractFuture() {};
            future.cancel(new IllegalStateException("No " + format + " ad available"));
            return future;
        }
    }
}
