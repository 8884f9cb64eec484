// Stand-in for the consent SDK's (UMP) consent-information request: with no consent server the
// update always succeeds with "consent not required", reported on the main thread.
package app.requests;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.l1_2;

import app.consent2.ConsentInformation;
import app.consent2.ConsentManager;

public final class ConsentRequestTask implements Runnable {

    public final ConsentManager manager;
    public final Activity activity;
    public final l1_2 parameters;
    public final Runnable onSuccess;
    public final Runnable onFailure;

    public ConsentRequestTask(ConsentManager manager, Activity activity, l1_2 parameters, Runnable onSuccess, Runnable onFailure) {
        this.manager = manager;
        this.activity = activity;
        this.parameters = parameters;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConsentInformation information = (ConsentInformation) ((app.consent2.LazyProvider) manager.consentInfoProvider).get();
        information.refreshState();
        information.setRequestInProgress(false);
        new Handler(Looper.getMainLooper()).post(onSuccess);
    }
}
