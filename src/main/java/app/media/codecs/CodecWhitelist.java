/*
 * Builds a list of codec name strings once at class load, adding vp9, hvc1 and hev1 only on API
 * level 24 or higher. Below 24 it holds five entries, from 24 up eight.
 */
package app.media.codecs;

import android.os.Build;

import java.util.ArrayList;

public abstract class CodecWhitelist {
    /**
     * Public and mutable: any code can change it after the static block fills it.
     */
    public static final ArrayList SUPPORTED_CODECS = new ArrayList<>(16);
    static {
        // The list is freshly created just above, so on class load this is true and the block
        // always runs.
        if (SUPPORTED_CODECS.size() == 0) {
            SUPPORTED_CODECS.add("avc");
            SUPPORTED_CODECS.add("mp4a");
            SUPPORTED_CODECS.add("mp4v");
            SUPPORTED_CODECS.add("vp8");
            if (Build.VERSION.SDK_INT >= 24) {
                SUPPORTED_CODECS.add("vp9");
            }
            SUPPORTED_CODECS.add("vorbis");
            if (Build.VERSION.SDK_INT >= 24) {
                SUPPORTED_CODECS.add("hvc1");
            }
            if (Build.VERSION.SDK_INT >= 24) {
                SUPPORTED_CODECS.add("hev1");
            }
        }
    }
}
