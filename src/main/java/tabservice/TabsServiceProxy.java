package tabservice;

import android.os.IBinder;

/** Client side of a Custom Tabs service: calls go to remote as binder transactions. */
public final class TabsServiceProxy implements TabsService {
    public final IBinder remote;

    public TabsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
