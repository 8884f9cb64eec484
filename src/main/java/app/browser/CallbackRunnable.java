/*
 * Captures a SessionCallback, an event code and a flag so that, when run, the code and flag go to
 * the callback's fg_2 object through f.
 */
package app.browser;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.fg_2;

public final class CallbackRunnable implements Runnable {
	public CallbackRunnable(SessionCallback eventReceiverStub, int event_type, Uri url, boolean value, Bundle extras)
	{
		this.owner = eventReceiverStub;
		this.code = event_type;
		this.flag = value;
	}

	public final SessionCallback owner;
	public final int code;
	public final boolean flag;
	@Override
	public final void run() {
		fg_2 binder = owner.callback;
		binder.f(code, flag);
	}
}
