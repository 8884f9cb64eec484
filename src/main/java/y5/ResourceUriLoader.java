/*
 * Accepts only android.resource addresses whose authority is this app's package and opens them
 * through the ContentResolver. Kind 0 gives an input stream, and any other kind gives a read-only
 * asset file descriptor. A null result is turned into FileNotFoundException.
 */
package y5;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Loads android.resource addresses of the app: kind 0 as a stream, kind 1 as a file descriptor.
 */
public final class ResourceUriLoader implements r {

    public final Context context;
    public final int kind;

    public ResourceUriLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public boolean handles(Object model) {
        // Addresses that name another package's resources are not handled.
        return model instanceof Uri && ContentResolver.SCHEME_ANDROID_RESOURCE.equals(((Uri) model).getScheme())
                && context.getPackageName().equals(((Uri) model).getAuthority());
    }

    @Override
    public Object load(Object model) throws IOException {
        Uri uri = (Uri) model;
        // Any kind other than 0, not only 1, opens a file descriptor in "r" mode.
        Object data = kind == 0 ? context.getContentResolver().openInputStream(uri) : context.getContentResolver().openAssetFileDescriptor(uri, "r");
        // A null from the resolver is turned into an exception, so callers never get null data.
        if (data == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return data;
    }
}
