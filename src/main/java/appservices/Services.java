package appservices;

import app.media2.MediaHelper;

/**
 * The application's helper services: a MediaHelper of the given kind (read back as MediaHelper
 * through MyApplication.services), whose static configHolder is the foreground tracker.
 */
public class Services extends MediaHelper {

    public Services(int kind) {
        super(kind);
    }
}
