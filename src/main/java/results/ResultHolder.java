package results;

import android.app.Activity;

/**
 * An activity with the result code it finishes with.
 */
public final class ResultHolder {
    public final Activity activity;
    public int resultCode;

    public ResultHolder(Activity activity) {
        this.activity = activity;
    }
}
