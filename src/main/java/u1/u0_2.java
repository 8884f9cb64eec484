package u1;

/**
 * Listens to a player: tracks (s), audio attributes (R), cues (l), playing state (x) and media
 * metadata (N).
 */
public interface u0_2 {
    void s(l1_2 tracks);

    void R(e_2 audioAttributes);

    void l(w1.c_2 cues);

    void x(boolean isPlaying);

    void N(l0_2 mediaMetadata);
}
