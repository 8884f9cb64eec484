// Stand-in for the consent SDK's (UMP) privacy options form: no form is ever loaded here
// (ConsentFormManager keeps none), so showing one only reports that it was closed.
package app.consent2;

import android.app.Activity;

import app.consentui.ConsentStatusCallback;

public final class ConsentForm {

    public void show(Activity activity, ConsentStatusCallback callback) {
        MainThread.mainHandler.post(new CallbackRunnable(callback, 1));
    }
}
