package app.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public abstract class FrameExtractor {
    /**
     * A representative frame of the opened video, scaled to fit 384x384; null when the video has
     * no frame that can be decoded.
     */
    public static Bitmap extractFrame(MediaMetadataRetriever retriever) {
        return retriever.getScaledFrameAtTime(-1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 384, 384);
    }
}
