package functions;

import app.player.PlayerUtils;
import app.pool.ObjectPredicate;
import tracks.TrackInfo;

/**
 * Filters for the track labels: kind 15 takes video tracks, kind 16 audio MIME types.
 */
public final class KeyFunction implements ObjectPredicate {

    public final int kind;

    public KeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object object) {
        switch (kind) {
            case 15:
                return ((TrackInfo) object).isVideo();
            case 16:
                return PlayerUtils.isAudioMimeType((String) object);
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
