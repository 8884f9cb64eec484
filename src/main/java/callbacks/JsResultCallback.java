package callbacks;

import mediastore.TrackInfo;

/**
 * Told when a segment has been read to its end.
 */
public interface JsResultCallback {
    void onSegmentDone(TrackInfo segment);
}
