// Stand-in for Firebase Remote Config's config file storage: the name of the app-private file
// that a config container is written to.
package app.configstore;

import android.content.Context;

public final class JsResultCallback {
    public final Context context;
    public final String fileName;

    public JsResultCallback(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
