package app.id3;

/** Tells whether four bytes form a known four-character code. */
public interface FourCcMatcher {
    boolean matchesFourCc(int mode, int b1, int b2, int b3, int b4);
}
