// Stand-in for the Glide image loader (not served): writes loaded data to a cache file.
package app.encode;

import java.io.File;

public interface Encoder {

    boolean encode(Object data, File file, Options options);
}
