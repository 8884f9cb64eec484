package recovery;

import valnonix.apps.vd.activity.PinEnterActivity;

/**
 * Runs once the forgot-PIN question was answered right. Kind 18: the PIN screen lets the user set
 * a new PIN.
 */
public final class RecoveryAction implements Runnable {

    public final PinEnterActivity activity;
    public final int kind;

    public RecoveryAction(PinEnterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                activity.startPinReset();
                break;
        }
    }
}
