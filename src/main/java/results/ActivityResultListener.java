package results;

import android.content.Intent;

/** Receives the result of an activity started through a ResultLauncher. */
public interface ActivityResultListener {
    void onActivityResult(int resultCode, Intent data);
}
