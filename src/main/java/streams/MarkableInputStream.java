package streams;

import java.io.BufferedInputStream;
import java.io.InputStream;

import com.google.android.gms.internal.ads.zd0;

/**
 * Gives mark and reset to a stream that lacks them, buffering in an array from the pool.
 */
public final class MarkableInputStream extends BufferedInputStream {

    public MarkableInputStream(InputStream in, zd0 pool) {
        super(in, 64 * 1024);
    }
}
