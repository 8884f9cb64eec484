/*
 * Opens a session with a TabsService. The fg_2 callback is wrapped in a SessionCallback and
 * written as a strong binder into a raw transaction with code 3, and the int in the reply decides
 * the outcome. A nonzero reply returns a FontRequest that links the service, the callback and the
 * component name; a zero reply or a RemoteException returns null.
 */
package app.browser;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fg_2;

import session.FontRequest;

import tabservice.TabsService;
import tabservice.TabsServiceProxy;
import tabservice.TabsServiceStub;

public final class SessionBinder {

  public final TabsService binder;
  public final ComponentName componentName;

  public SessionBinder(TabsService serviceInterface, ComponentName componentName) {
    this.binder = serviceInterface;
    this.componentName = componentName;
  }

  public final FontRequest newSession(fg_2 iCustomTabsCallback) {
    final SessionCallback mSessionCallback = new SessionCallback(iCustomTabsCallback);
    try {
      final boolean result;
      // The cast requires the binder to be a TabsServiceProxy.
      TabsServiceProxy proxy = ((TabsServiceProxy) binder);
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
        data.writeStrongBinder(mSessionCallback);
        if (!proxy.remote.transact(3, data, reply, 0)) {
          int fallback = TabsServiceStub.fallbackCode;
        }
        reply.readException();
        result = reply.readInt() != 0;
      } finally {
        // Both parcels are recycled in finally, even when the transaction or the reply read
        // throws.
        reply.recycle();
        data.recycle();
      }
      if (!result) return null;
    } catch (RemoteException e) {
      return null;
    }
    return new FontRequest(binder, mSessionCallback, componentName);
  }
}
