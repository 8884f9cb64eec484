package androidx.lifecycle;

/**
 * A value that any thread may post and the main thread publishes: f holds the posted value
 * (k while none waits), j publishes it, a guards f.
 */
public class PostableValue {
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;
    public volatile Object value;

    public final Runnable j = new Runnable() {
        @Override
        public void run() {
            synchronized (a) {
                value = f;
                f = k;
            }
        }
    };
}
