// Stand-in for the Glide image loader (not served): converts the model to an address
// and opens it as a file or URL.
package app.loader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.bumptech.glide.load.data.e_2;

public final class ConvertingLoader implements ModelLoader {

    public final Converter converter;
    public final int kind;

    public ConvertingLoader(Converter converter, int kind) {
        this.converter = converter;
        this.kind = kind;
    }

    @Override
    public e_2 buildFetcher(Object model) {
        final String address = converter.convert(model);
        return new e_2() {
            InputStream stream;

            @Override
            public InputStream open() throws IOException {
                stream = address.contains("://") ? new URL(address).openStream() : new FileInputStream(address);
                return stream;
            }

            @Override
            public void cleanup() {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                } catch (IOException ignored) {
                    // Nothing to release beyond the stream.
                }
            }
        };
    }
}
