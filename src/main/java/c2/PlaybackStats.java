package c2;

/**
 * Playback statistics of one session: latest media item (n), load error (v), and dropped (x)
 * and delayed (y) frame totals.
 */
public final class PlaybackStats {
    public u1.p0_2 n;
    public Object v;
    public int x;
    public int y;
}
