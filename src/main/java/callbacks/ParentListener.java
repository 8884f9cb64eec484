package callbacks;

import app.download3.DownloadControl;
import app.download3.MultiFileDownloadTask;

/**
 * The control a file of a multi-file download reports to: it passes everything on to the control
 * of the owning download. Kind 26, the only one created, has the owner as target.
 */
public final class ParentListener implements DownloadControl {

    public final Object target;
    public final int kind;

    public ParentListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private MultiFileDownloadTask owner() {
        return (MultiFileDownloadTask) target;
    }

    @Override
    public int getState() {
        return owner().control.getState();
    }

    @Override
    public void addBytes(long delta) {
        owner().onProgress(delta);
    }

    @Override
    public void fail() {
        owner().control.fail();
    }

    @Override
    public boolean hasLostConnection() {
        return owner().control.hasLostConnection();
    }

    @Override
    public boolean isStopped() {
        return owner().control.isStopped();
    }
}
