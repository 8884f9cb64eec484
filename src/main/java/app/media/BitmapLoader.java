package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads pictures (artwork) from encoded bytes or through a data source.
 */
public final class BitmapLoader {
    public final DataSource.Factory dataSourceFactory;

    public BitmapLoader(DataSource.Factory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Decodes the whole array; throws when it holds no picture that can be decoded. */
    public static Bitmap decode(byte[] data, BitmapFactory.Options options) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("Could not decode image data");
        }
        return bitmap;
    }
}
