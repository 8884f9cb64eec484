package android.support.v4.media.session;

/**
 * A media session; its Token identifies it to controllers.
 */
public class MediaSessionCompat {
    /** Identifies a session; inner is the platform session token. */
    public static final class Token {
        public final Object inner;

        public Token(Object inner) {
            this.inner = inner;
        }
    }
}
