package hm;

import android.view.Display;

/**
 * Receives a display.
 */
public interface l_2 {
    void l(Display display);
}
