/*
 * Creates the fetcher that UriResourceLoader returns for a content, file or resource URI.
 */
package loading;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public interface UriFetcherSource {
    e_2 createContentFetcher(Uri uri);
}
