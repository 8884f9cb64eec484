package playback;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.MediaController;

import format.ShapePath;

/**
 * Plays one media URI on the platform media player. It is used from the thread that made it
 * (the application thread); videoFormat holds the size and rotation of the video once known.
 */
public final class PlayerImpl implements MediaController.MediaPlayerControl {
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final Looper applicationLooper = Looper.myLooper();
    public ShapePath videoFormat;
    public boolean prepared;
    public int bufferPercent;

    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Starts loading uri; listener is told when it can play. */
    public void prepare(Context context, Uri uri, MediaPlayer.OnPreparedListener listener) throws java.io.IOException {
        verifyApplicationThread();
        mediaPlayer.setDataSource(context, uri, null);
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPrepared(mp);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            ShapePath format = new ShapePath();
            format.width = width;
            format.height = height;
            format.rotationDegrees = rotationOf(context, uri);
            videoFormat = format;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercent = percent);
        mediaPlayer.prepareAsync();
    }

    private static int rotationOf(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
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
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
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
}
