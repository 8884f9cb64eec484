// Stand-in for the consent SDK's (UMP) success listener of a consent update (kind 13): the update
// is done and the new state is taken over.
package app.success;

import app.consent2.ConsentInformation;

public final class SuccessListener implements Runnable {

    public final ConsentInformation information;
    public final int kind;

    public SuccessListener(ConsentInformation information, int kind) {
        this.information = information;
        this.kind = kind;
    }

    @Override
    public void run() {
        information.setRequestInProgress(false);
        information.refreshState();
    }
}
