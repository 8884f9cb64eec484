/*
 * Loads an app resource given as an Integer id. Each constructor sets one of opener and uriLoader
 * and leaves the other null. With an opener, load opens the resource directly with the context's
 * theme. Otherwise it rebuilds the id as an android.resource address and hands it to the other
 * loader.
 */
package y5;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import java.io.IOException;

/**
 * Loads resources of the app given by id (an Integer model): through an opener, or by handing an
 * android.resource address to another loader.
 */
public final class ResourceIdLoader implements r {

    public final Context context;
    public final RawResourceOpener opener;
    public final r uriLoader;

    public ResourceIdLoader(Context context, RawResourceOpener opener) {
        this.context = context;
        this.opener = opener;
        this.uriLoader = null;
    }

    public ResourceIdLoader(Context context, r uriLoader) {
        this.context = context;
        this.opener = null;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Integer;
    }

    @Override
    public Object load(Object model) throws IOException {
        int id = (Integer) model;
        Resources resources = context.getResources();
        // When present, the opener takes precedence over building an address.
        if (opener != null) {
            return opener.c(resources, id, context.getTheme());
        }
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(id))
                .appendPath(resources.getResourceTypeName(id))
                .appendPath(resources.getResourceEntryName(id))
                .build();
        return uriLoader.load(uri);
    }
}
