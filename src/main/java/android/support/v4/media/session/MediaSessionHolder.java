package android.support.v4.media.session;

/**
 * A media session as the app holds it; a.c is its token.
 */
public class MediaSessionHolder {
    public final Impl a;

    public MediaSessionHolder(MediaSessionCompat.Token token) {
        this.a = new Impl(token);
    }

    public static final class Impl {
        public final MediaSessionCompat.Token c;

        Impl(MediaSessionCompat.Token c) {
            this.c = c;
        }
    }
}
