package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts the activities that an ad click asks for.
 */
public final class LockScreenChecker {
    /** Starts intent; from a context that is no activity, in a new task. */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks a browser to show the intent's page in a custom tab (an empty session extra). */
    public static void prepareCustomTab(Context context, Intent intent) {
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
    }

    /**
     * Opens uri in a custom tab and returns 5 once it is started. Throws ActivityNotFoundException
     * when nothing can show it.
     */
    public static int resolveIntentResult(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        prepareCustomTab(context, intent);
        startActivity(context, intent);
        return 5;
    }
}
