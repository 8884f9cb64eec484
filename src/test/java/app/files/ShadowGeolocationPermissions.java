package app.files;

import android.webkit.GeolocationPermissions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no WebView provider, so the platform's GeolocationPermissions.getInstance
 * throws. This shadow hands out the platform class, which keeps no grants (nothing to clear).
 */
@Implements(GeolocationPermissions.class)
public class ShadowGeolocationPermissions {

    @Implementation
    protected static GeolocationPermissions getInstance() {
        return new GeolocationPermissions();
    }
}
