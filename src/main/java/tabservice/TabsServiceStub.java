package tabservice;

import android.os.IBinder;

/** Turns the binder of a connected Custom Tabs service into a TabsService. */
public abstract class TabsServiceStub {
    /** Result code of a call the service did not handle. */
    public static final int fallbackCode = 0;

    public static TabsService asInterface(IBinder binder) {
        return binder == null ? null : new TabsServiceProxy(binder);
    }
}
