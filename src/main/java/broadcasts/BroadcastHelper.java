package broadcasts;

import android.content.Intent;

import app.compat.CompatHelper;

/**
 * Tells the screens inside the app process what the download service did. Kind 26 is the only
 * one created.
 */
public final class BroadcastHelper {

    public final int kind;

    public BroadcastHelper(int kind) {
        this.kind = kind;
    }

    public void send(Intent intent) {
        CompatHelper.sendLocalBroadcast(intent);
    }
}
