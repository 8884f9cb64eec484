// Stand-in for the consent SDK's (UMP) callback post: hands the outcome code to the callback on
// the main thread.
package app.consent2;

import app.consentui.ConsentStatusCallback;

public final class CallbackRunnable implements Runnable {

    public final ConsentStatusCallback callback;
    public final int code;

    public CallbackRunnable(ConsentStatusCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onStatus(code);
    }
}
