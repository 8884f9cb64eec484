// Stand-in for the Glide image loader (not served): loads Uri models through a
// fetcher factory.
package app.loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public final class UriLoader implements ModelLoader {

    public final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public e_2 buildFetcher(Object model) {
        return factory.createFetcher((Uri) model);
    }
}
