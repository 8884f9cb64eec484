package app.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioManager;

import app.audio.config.ConfigHolder;

/** Reads the encodings an HDMI audio plug broadcast announces; plain PCM when it names none. */
public final class IntentParser {
    private IntentParser() {
    }

    public static int[] parseIntent(Context context, Intent intent, ConfigHolder attributes, Resolver device) {
        int[] encodings = intent == null ? null : intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
        return encodings != null ? encodings : new int[]{AudioFormat.ENCODING_PCM_16BIT};
    }
}
