// Stand-in for the Glide image loader (not served): makes the fetcher of a content
// address.
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public interface UriFetcherFactory {

    e_2 createFetcher(Uri uri);
}
