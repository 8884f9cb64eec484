package app.thumbnail;

import android.media.MediaMetadataRetriever;

/**
 * A MediaMetadataRetriever whose release can be called on every path.
 */
public final class ClosableRetriever extends MediaMetadataRetriever {
}
