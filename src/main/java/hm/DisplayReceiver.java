package hm;

import android.view.Display;

/**
 * Receives a display.
 */
public interface DisplayReceiver {
    void l(Display display);
}
