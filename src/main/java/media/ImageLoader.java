package media;

import android.net.Uri;

import app.future.ListenableFuture;
import androidx.media3.common.MediaMetadata;

/** Loads bitmaps, as futures, from a uri, from encoded bytes or from media metadata. */
public interface ImageLoader {
    ListenableFuture loadUri(Uri uri);

    ListenableFuture loadBytes(byte[] data);

    ListenableFuture resolveSource(MediaMetadata metadata);
}
