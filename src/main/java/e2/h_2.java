package e2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * A stream source that plays by a DASH manifest which it reloads. H is the manifest in use and F
 * where it is loaded from (guarded by t); z is the data source for loads, A the loader that runs
 * them and q is told of each load; m says how often a load is retried. I tells whether a reload
 * is pending, J and K when the manifest load started and ended, L the offset of the server clock,
 * M the failed reloads in a row, N the publish time of the newest stale manifest, O the periods
 * dropped so far and C the error that stops the source. D runs v, the next reload.
 */
public abstract class h_2 {
    public final Object t = new Object();
    public final Handler D = new Handler(Looper.getMainLooper());
    public Runnable v;
    public Object z;
    public Loader A;
    public Events q;
    public RetryPolicy m;
    public b6.StaleManifestException C;
    public androidx.media3.exoplayer.dash.manifest.DashManifest H;
    public Uri F;
    public boolean I;
    public long J;
    public long K;
    public long L;
    public int M;
    public long N;
    public int O;

    /** Goes on with the manifest, scheduling the next reload when asked. */
    public abstract void x(boolean scheduleRefresh);

    /** Takes a load that was canceled. */
    public abstract void w(r2.n_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    /** Starts loading the manifest. */
    public abstract void v();

    /** Runs loads one after the other; f starts one and gives its start time. */
    public interface Loader {
        long f(r2.n_2 loadable, r2.f_2 callback, int minRetryCount);
    }

    /** Told of the loads of the source: failed (u), completed (r), started (w). */
    public interface Events {
        void u(n2.ShapePath info, int dataType, IOException error, boolean wasCanceled);

        void r(n2.ShapePath info, int dataType, int trackType, Object format, int reason, Object data,
                long mediaStartTimeMs, long mediaEndTimeMs);

        void w(n2.ShapePath info, int dataType, int trackType, Object format, int reason, Object data,
                long mediaStartTimeMs, long mediaEndTimeMs);
    }

    /** How many times a load of the given data type is tried. */
    public interface RetryPolicy {
        int C(int dataType);
    }
}
