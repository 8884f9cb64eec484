/*
 * Holds the current player's state in public fields. saveSettings updates the five track and
 * display fields and, only when persistence is on, mirrors them to SharedPreferences.
 */
package app.player2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.LinkedHashMap;

/**
 * Player state. Track and display settings are also written to the
 * preferences when persistence is enabled.
 */
public final class PlayerPrefs {

    public SharedPreferences preferences;

   public boolean persistEnabled;

    public long lastPosition;


    public String audioTrackId;
    public String subtitleTrackId;


    public int resizeMode;

    public float scale;
    public float speed;




    public int   state;
    public int sourceType;
    public String sourceName;
    public String sourceId;

    public Uri uri;
    public String mediaTitle;
    public String mediaSubtitle;
    public boolean looping;
    public boolean autoPlay;

    public boolean muted;

    public boolean finished;
    public boolean paused;
    public boolean fullscreen;

    public int     trackIndex;


    public Context context;
    public LinkedHashMap extras;

    public final void saveSettings(String audioTrack, String subtitle,
                             int resize, float scaleVal, float speedVal) {
        this.audioTrackId   = audioTrack;
        this.subtitleTrackId = subtitle;
        this.resizeMode     = resize;
        this.scale     = scaleVal;
        this.speed        = speedVal;
        // The fields are assigned before this check, so the in-memory state changes even when
        // nothing is persisted. With persistence on, preferences must be non-null.
        if (!persistEnabled) return;
        SharedPreferences.Editor e = preferences.edit();
        // A null track id removes the stored key instead of writing null, so a later read finds no
        // saved value.
        if (audioTrack   == null) {
            e.remove("audioTrackId");
        } else {
            e.putString("audioTrackId"  , audioTrack);
        }

        if (subtitle     == null) {
            e.remove("subtitleTrackId");
        } else {
            e.putString("subtitleTrackId", subtitle);
        }
        e.putInt("resizeMode"  , resize);
        e.putFloat("scale", scaleVal);
        e.putFloat("speed"     , speedVal);
        // apply writes asynchronously and does not block the calling thread.
        e.apply();
    }

}
