package android.support.v4.media.session;

import android.media.session.MediaController;

/** The platform controller (a) of a media session, which dispatches media button events. */
public final class f_2 {
    public MediaController a;
}
