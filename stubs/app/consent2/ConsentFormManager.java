// Stand-in for the consent SDK's (UMP) form manager: no consent form can be fetched here, so the
// loaded form stays empty; follow-up work runs on the main thread.
package app.consent2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsentFormManager {

    public final AtomicReference formReference = new AtomicReference();

    public final Executor executor = new Handler(Looper.getMainLooper())::post;
}
