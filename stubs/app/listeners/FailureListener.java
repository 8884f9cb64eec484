// Stand-in for the consent SDK's (UMP) failure listener of a consent update (kind 11): the update
// is no longer in progress.
package app.listeners;

import app.consent2.ConsentInformation;

public final class FailureListener implements Runnable {

    public final ConsentInformation information;
    public final int kind;

    public FailureListener(ConsentInformation information, int kind) {
        this.information = information;
        this.kind = kind;
    }

    @Override
    public void run() {
        information.setRequestInProgress(false);
    }
}
