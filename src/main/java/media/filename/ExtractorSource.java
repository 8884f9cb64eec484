/*
 * Chooses which track of a MediaExtractor to read for one source: mode 0 selects among the audio
 * tracks, and any other mode selects among the video tracks.
 */
package media.filename;

import android.media.MediaExtractor;

import media.filename.TrackOutput;

import app.compat.CompatHelper;

import errors.TrackException;

import java.util.ArrayList;

import source.TrackSource;

public final class ExtractorSource extends TrackSource {
    public final int mode;

    public ExtractorSource(String path, int mode) {
        super(path, 5);
        this.mode = mode;
    }

    @Override
    public final TrackOutput openTrack(String path, MediaExtractor extractor) throws TrackException {
        if (mode == 0) {
            ArrayList audio = CompatHelper.getAudioTracks(extractor);
            // Selection uses the path stored in the source, not the path argument.
            return CompatHelper.selectAudioTrack((String)this.path, audio);
        } else {
            ArrayList videoTracks = CompatHelper.getVideoTracks(extractor);
            return CompatHelper.selectVideoTrack((String)this.path, videoTracks);
        }
    }
}
