/*
 * Wraps a platform MediaPlayer for a media controller. prepare sets the data source and callbacks,
 * then prepares asynchronously. Until the prepared callback sets prepared, playback calls do
 * nothing and queries return 0 or false. Callbacks fill videoFormat (size plus the rotation read
 * from metadata) and bufferPercent. setTrackSelectionParameters stores a track choice and, once
 * prepared, selects the override tracks and deselects subtitles when text is off. Calls that check
 * the thread must come from the looper thread that built the object.
 */
package playback;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import androidx.media3.common.Format;

/**
 * Plays one media URI on the platform media player. It is used from the thread that made it
 * (the application thread); videoFormat holds the size and rotation of the video once known.
 */
public final class PlayerImpl implements MediaController.MediaPlayerControl {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Captured at construction; verifyApplicationThread compares the caller's looper with this
     * one.
     */
    public final Looper applicationLooper = Looper.myLooper();
    public Format videoFormat;
    public boolean prepared;
    public int bufferPercent;
    /**
     * Starts with no overrides and no disabled types, so the player picks tracks itself until a
     * choice is set.
     */
    public TrackSelectionParameters trackSelectionParameters =
            new TrackSelectionParameters(new java.util.HashMap<>(), new java.util.HashSet<>());

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Starts loading uri; listener is told when it can play. */
    public void prepare(Context context, Uri uri, MediaPlayer.OnPreparedListener listener) throws java.io.IOException {
        verifyApplicationThread();
        // The null header map sends no extra request headers; the source must be set before
        // prepareAsync.
        mediaPlayer.setDataSource(context, uri, null);
        // The callback is set before prepareAsync so it can't be missed; prepared is set before
        // the caller's listener runs, so that listener can already start or seek.
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPrepared(mp);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            // Each size change builds a new Format, and rotationOf opens the media again every
            // time.
            videoFormat = new Format.Builder()
                    .setWidth(width)
                    .setHeight(height)
                    .setRotationDegrees(rotationOf(context, uri))
                    .build();
        });
        // Holds the last percent reported, and stays 0 until the first update.
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        // Returns at once; readiness is signalled later through the prepared callback.
        mediaPlayer.prepareAsync();
    }

    private static int rotationOf(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A missing rotation tag counts as 0 degrees; a non-numeric one throws
            // NumberFormatException, which is caught below and also gives 0.
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Runs in every case so the retriever's resources are freed; a failure here is
                // swallowed so it can't replace the returned rotation.
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
            }
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void release() {
        verifyApplicationThread();
        // Cleared first so later control calls are ignored instead of reaching a released
        // MediaPlayer.
        prepared = false;
        mediaPlayer.release();
    }

    @Override
    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        // The isPlaying check keeps pause from reaching a player that was never started.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        // Before preparation the controller sees duration and position 0 instead of querying an
        // unprepared player.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (prepared) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    /** Command 29 (changing the track selection) is available once the media is prepared. */
    public boolean isCommandAvailable(int command) {
        // Any other command number is reported unavailable, whether or not the media is prepared.
        return command == 29 && prepared;
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    /**
     * Applies a track selection: an audio or text override selects that track of the media; a
     * turned-off text type deselects every subtitle track.
     */
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        verifyApplicationThread();
        // The choice is stored even before preparation, but it reaches the media only if it is
        // prepared now.
        trackSelectionParameters = parameters;
        if (!prepared) {
            return;
        }
        MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
        for (java.util.Map.Entry<Integer, Integer> override : parameters.overrides.entrySet()) {
            int index = override.getValue();
            // Out-of-range indexes are skipped, and so is a text override while text is disabled.
            // For example, with 4 tracks the override {1→2} selects track 2, while {3→5} is
            // ignored.
            if (index >= 0 && index < tracks.length && !(override.getKey() == 3 && parameters.disabledTypes.contains(3))) {
                mediaPlayer.selectTrack(index);
            }
        }
        // Disabling text deselects every subtitle and timed-text track, not only a previously
        // chosen one.
        if (parameters.disabledTypes.contains(3)) {
            for (int i = 0; i < tracks.length; i++) {
                int type = tracks[i].getTrackType();
                if (type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE
                        || type == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT) {
                    try {
                        mediaPlayer.deselectTrack(i);
                    } catch (RuntimeException e) {
                        // A track that was not selected can't be deselected; nothing to turn off.
                    }
                }
            }
        }
    }

    /** Indexes (in the media's track list) of the tracks of a platform track type. */
    public java.util.List<Integer> tracksOfType(int platformType) {
        java.util.ArrayList<Integer> found = new java.util.ArrayList<>();
        // Returns an empty list before preparation, since track info is read only from a prepared
        // player.
        if (prepared) {
            MediaPlayer.TrackInfo[] tracks = mediaPlayer.getTrackInfo();
            for (int i = 0; i < tracks.length; i++) {
                if (tracks[i].getTrackType() == platformType) {
                    found.add(i);
                }
            }
        }
        return found;
    }

    /** Sets the playback speed (1 is normal). */
    public void setSpeed(float speed) {
        if (prepared) {
            // Only the speed changes and the other playback parameters are kept; before
            // preparation the call does nothing.
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }
}
