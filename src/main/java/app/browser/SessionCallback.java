/*
 * Receives Custom Tabs callback transactions from the browser service as a Binder. For transaction
 * 2 it reads the navigation event and its optional extras from the parcel and posts a
 * CallbackRunnable to a main-looper handler, so callback is reached on the main thread. Any other
 * transaction code goes to the default Binder handling.
 */
package app.browser;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.fg_2;

/**
 * The Custom Tabs callback binder handed to the service (android.support.customtabs
 * .ICustomTabsCallback). Navigation events (transaction 2) are passed to callback on the main
 * thread.
 */
public final class SessionCallback extends Binder {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsCallback";

    public final fg_2 callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SessionCallback(fg_2 callback) {
        this.callback = callback;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 2) {
            // enforceInterface rejects a parcel written for another interface before anything is
            // read from it.
            data.enforceInterface(DESCRIPTOR);
            int navigationEvent = data.readInt();
            // A nonzero int marks that a Bundle follows; zero means no extras, and null is passed
            // on.
            Bundle extras = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            handler.post(new CallbackRunnable(this, navigationEvent, (Uri) null, false, extras));
            return true;
        }
        return super.onTransact(code, data, reply, flags);
    }
}
