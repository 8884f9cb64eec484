// Stand-in for the Glide image loader (not served): turns a model (an address, a
// resource) into a fetcher of its bytes.
package app.loader;

import com.bumptech.glide.load.data.e_2;

public interface ModelLoader {

    e_2 buildFetcher(Object model);
}
