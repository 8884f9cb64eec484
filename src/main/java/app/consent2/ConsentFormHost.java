package app.consent2;

import android.content.Context;
import android.content.Intent;

/**
 * The context the consent form was shown from; links in the form open from it.
 */
public final class ConsentFormHost {
    public final Context context;

    public ConsentFormHost(Context context) {
        this.context = context;
    }

    public void startActivity(Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
