package audio;

import android.media.AudioManager;

public abstract class VolumeCompat {
    /** The lowest volume of the music stream (API 28 and later). */
    public static int getStreamMinVolume(AudioManager audioManager) {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC);
    }
}
