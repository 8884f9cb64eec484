package app.consent2;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

/**
 * Supplies the executor the consent form page's results are delivered on: kind 2 the main
 * thread.
 */
public final class JsResultCallback implements Supplier {
    public final int kind;

    public JsResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        Handler handler = new Handler(Looper.getMainLooper());
        return (java.util.concurrent.Executor) handler::post;
    }
}
