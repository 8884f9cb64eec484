package sharing;

import app.notification.NewAppUrlStore;

/** The stored new-app URL, read when the app is shared. */
public final class ShareUrlStore extends NewAppUrlStore {
}
