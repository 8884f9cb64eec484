package parsers;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.google.android.gms.internal.ads.zd0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads an image's type and orientation from its first bytes.
 */
public interface HeaderParser {

    ImageHeaderParser$ImageType getStreamType(InputStream stream) throws IOException;

    ImageHeaderParser$ImageType getBufferType(ByteBuffer buffer) throws IOException;

    /**
     * The EXIF orientation, or -1 when there is none.
     */
    int getOrientation(InputStream stream, zd0 pool) throws IOException;
}
