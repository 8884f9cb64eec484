package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSession;

/**
 * A controller of a session on API 29 and later, built on the platform controller.
 */
public class MediaControllerApi29 {
    public final MediaController controller;

    public MediaControllerApi29(Context context, MediaSessionCompat.Token token) {
        this.controller = new MediaController(context, (MediaSession.Token) token.inner);
    }
}
