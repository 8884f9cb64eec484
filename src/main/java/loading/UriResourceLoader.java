/*
 * Accepts URIs with the content, file or android.resource scheme and hands each one unchanged to
 * its source, which builds the fetcher.
 */
package loading;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

/**
 * Loads content, file and resource URIs through the content resolver.
 */
public final class UriResourceLoader extends ResourceLoader {
    public final UriFetcherSource source;

    public UriResourceLoader(UriFetcherSource source) {
        this.source = source;
    }

    @Override
    public boolean handles(Object model) {
        // A model that is not a Uri throws ClassCastException here.
        String scheme = ((Uri) model).getScheme();
        // A URI without a scheme gives null, which equals none of the three, and the comparison is
        // case-sensitive.
        return ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }

    @Override
    public e_2 fetcherFor(Object model) {
        return source.createContentFetcher((Uri) model);
    }
}
