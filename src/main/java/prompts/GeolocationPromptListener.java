package prompts;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

/**
 * The answer to a page's request for the location: kind 0 allows it, kind 1 denies it, in both
 * cases for this page load only.
 */
public final class GeolocationPromptListener implements DialogInterface.OnClickListener {
    public final GeolocationPermissions.Callback callback;
    public final String origin;
    public final int kind;

    public GeolocationPromptListener(GeolocationPermissions.Callback callback, String origin, int kind) {
        this.callback = callback;
        this.origin = origin;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.invoke(origin, kind == 0, false);
    }
}
