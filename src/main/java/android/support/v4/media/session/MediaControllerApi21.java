package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

/** The platform controller (a) of a media session, which dispatches media button events. */
public final class MediaControllerApi21 {
    public MediaController a;

    /** The controller of the session that token identifies (before API 29). */
    public MediaControllerApi21(Context context, MediaSessionCompat.Token token) {
        a = new MediaController(context, (MediaSession.Token) token.inner);
    }
}
