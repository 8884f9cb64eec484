package d4;

import android.view.Surface;

/**
 * The player a session controls: seek (s0), media item (d) and video surface (p).
 */
public interface i1_2 {
    void s0(long positionMs);

    void d(u1.q0_2 mediaItem);

    void p(Surface surface);
}
