package metadata;

import android.net.Uri;

/** The artwork of a media item: embedded bytes and/or a uri. */
public final class MediaMetadata {
    public byte[] artworkData;
    public Uri artworkUri;
}
