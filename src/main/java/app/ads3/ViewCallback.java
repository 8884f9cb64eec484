/*
 * Callback for start and stop signals and for receiving a ready View.
 */
package app.ads3;

import android.view.View;

public interface ViewCallback {
    void onStarted();

    void onStopped();

    void onViewReady(View view);
}
