// Stand-in for Firebase's event transport (DataTransport): provides the application context.
package o7;

import android.content.Context;

public final class v_2 implements jc.a_2 {
    private final Context context;

    public v_2(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object get() {
        return context;
    }
}
