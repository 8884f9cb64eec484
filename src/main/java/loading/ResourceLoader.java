package loading;

import com.bumptech.glide.load.data.e_2;

/**
 * Turns an image model (a URI) into a fetcher for its bytes.
 */
public abstract class ResourceLoader {
    public abstract boolean handles(Object model);

    public abstract e_2 fetcherFor(Object model);
}
