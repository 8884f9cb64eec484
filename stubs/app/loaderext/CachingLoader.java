// Stand-in for the Glide image loader (not served): serves the bytes of a model from
// the cache, fetching and keeping them on a miss.
package app.loaderext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.cache.LoaderCache;
import com.bumptech.glide.load.data.e_2;

public final class CachingLoader implements app.loader.ModelLoader {

    public final LoaderCache cache;

    public CachingLoader(LoaderCache cache) {
        this.cache = cache;
    }

    @Override
    public e_2 buildFetcher(final Object model) {
        return new e_2() {
            @Override
            public InputStream open() throws IOException {
                byte[] bytes;
                synchronized (cache) {
                    bytes = cache.entries.get(model);
                }
                if (bytes == null) {
                    String address = String.valueOf(model);
                    InputStream in = address.contains("://") ? new URL(address).openStream() : new FileInputStream(address);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try {
                        byte[] buffer = new byte[16384];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        in.close();
                    }
                    bytes = out.toByteArray();
                    synchronized (cache) {
                        cache.entries.put(model, bytes);
                    }
                }
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public void cleanup() {
                // The bytes stay in the cache; the stream holds nothing else.
            }
        };
    }
}
