package u1;

/**
 * Listens to a player: tracks (s), audio attributes (R), cues (l), playing state (x) and media
 * metadata (N).
 */
public interface PlayerListener {
    void s(Tracks tracks);

    void R(AudioAttributes audioAttributes);

    void l(w1.CueGroup cues);

    void x(boolean isPlaying);

    void N(MediaMetadata mediaMetadata);
}
