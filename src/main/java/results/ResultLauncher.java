package results;

import android.content.Intent;

/**
 * An activity that starts another for a result and hands the result to the listener registered
 * under the request code.
 */
public interface ResultLauncher {

    void startActivityForResultCallback(Intent intent, int requestCode, ActivityResultListener listener);
}
