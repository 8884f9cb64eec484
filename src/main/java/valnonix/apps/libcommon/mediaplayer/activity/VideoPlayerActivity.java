/*
 * Hosts a full-screen player for the intent's URI: onCreate builds the view and touch handling,
 * startPlayer creates the player and its controls and prepares the media, and playback begins only
 * in the prepared callback. The player, loudness effect, boost level and lock flag are static,
 * shared with the surface callbacks and reset in onCreate and onDestroy. The surface is attached
 * to the player when created and detached when destroyed.
 */
package valnonix.apps.libcommon.mediaplayer.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.MediaController;

import app.player.PlayerUtils;
import app.player2.PlayerClickListener;
import app.player2.PlayerPrefs;

import java.io.IOException;

import logging.Logger2;

import playback.PlayerImpl;

import playercontrols.PlayerSettingsDialog;

import valnonix.apps.libcommon.mediaplayer.activity.internal.CustomPlayerView;
import valnonix.apps.vd.R;

/**
 * Plays the media file or playlist of the intent's data, titled by the MEDIA_TITLE_PARAM extra.
 * The volume keys go beyond the system maximum through a loudness boost (boostLevel 0 to 10); a
 * long press locks the screen against touches until the lock icon is tapped.
 */
public class VideoPlayerActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Set in startPlayer and cleared in onDestroy; the surface and pause callbacks do nothing
     * while it is null.
     */
    public static PlayerImpl player;
    /**
     * Bound to the player's audio session; createLoudnessEnhancer releases any earlier one first.
     */
    public static LoudnessEnhancer loudnessEnhancer;
    public static int boostLevel;
    /**
     * Set by a long press; while true, clicks and touches outside the lock icon only show the
     * lock.
     */
    public static boolean iconLocked;

    public CustomPlayerView playerView;
    public AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        playerView = new CustomPlayerView(this);
        setContentView(playerView);
        String title = getIntent().getStringExtra("MEDIA_TITLE_PARAM");
        if (title != null) {
            setTitle(title);
        }
        // Static state can remain from an earlier instance, so it is reset here.
        iconLocked = false;
        boostLevel = 0;
        // The surface exists only after layout, by which time startPlayer has set player, so
        // surfaceCreated can attach it.
        playerView.surfaceView.getHolder().addCallback(this);
        playerView.lockIcon.setOnClickListener(new PlayerClickListener(playerView, 0));
        // Returning true consumes the long press, so the click listener does not fire for it as
        // well.
        playerView.setOnLongClickListener(v -> {
            iconLocked = true;
            playerView.setIconLock(true);
            if (playerView.controller != null) {
                playerView.controller.hide();
            }
            return true;
        });
        // While locked a click shows the lock icon again instead of the controls.
        playerView.setOnClickListener(v -> {
            if (iconLocked) {
                playerView.setIconLock(true);
            } else {
                playerView.showController();
                PlayerUtils.setSystemUiVisible(this, playerView, true);
            }
        });
        startPlayer(getIntent().getData());
    }

    private void startPlayer(Uri uri) {
        PlayerImpl impl = new PlayerImpl();
        player = impl;
        MediaController controller = new MediaController(this);
        controller.setMediaPlayer(impl);
        controller.setAnchorView(playerView);
        playerView.controller = controller;
        PlayerSettingsDialog settings = new PlayerSettingsDialog(this, impl, playerView.settingsButton);
        PlayerPrefs prefs = new PlayerPrefs();
        prefs.context = this;
        // Defaults when nothing is stored: speed 1, scale 1, resize mode 0 and no chosen audio or
        // subtitle track.
        prefs.preferences = getSharedPreferences("videoPlayerSettings", Context.MODE_PRIVATE);
        prefs.persistEnabled = true;
        prefs.speed = prefs.preferences.getFloat("speed", 1f);
        prefs.scale = prefs.preferences.getFloat("scale", 1f);
        prefs.resizeMode = prefs.preferences.getInt("resizeMode", 0);
        prefs.audioTrackId = prefs.preferences.getString("audioTrackId", null);
        prefs.subtitleTrackId = prefs.preferences.getString("subtitleTrackId", null);
        settings.prefs = prefs;
        playerView.settingsButton.setOnClickListener(new PlayerClickListener(settings, 1));
        playerView.subtitleButton.setOnClickListener(v -> {
            settings.buildMenus();
            settings.showMenu(settings.textMenu, playerView.subtitleButton);
        });
        // Returning true marks the error handled, so the completion listener is not called as
        // well.
        impl.mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            PlayerUtils.showErrorMessage(playerView, getString(R.string.noVideoPlayerForFileMsg), 4000L);
            return true;
        });
        // A timeout of 0 keeps the controls shown at the end until they are hidden.
        impl.mediaPlayer.setOnCompletionListener(mp -> controller.show(0));
        try {
            // Runs once the media is prepared: the loudness effect is attached to the player's
            // audio session before playback starts.
            impl.prepare(this, uri, mp -> {
                createLoudnessEnhancer(impl.getAudioSessionId());
                impl.start();
                if (settings.prefs.speed != 1f) {
                    // The speed chosen last time applies to the next video too.
                    impl.setSpeed(settings.prefs.speed);
                    ((String[]) settings.optionsAdapter.items)[0] = settings.prefs.speed + "x";
                }
                PlayerUtils.setOrientation(this, 1);
                PlayerUtils.setSystemUiVisible(this, playerView, false);
                controller.show();
            });
        } catch (IOException | RuntimeException e) {
            Logger2.logError(e);
            PlayerUtils.showErrorMessage(playerView, getString(R.string.noVideoPlayerForFileMsg), 4000L);
        }
    }

    private static void createLoudnessEnhancer(int audioSessionId) {
        // At most one effect is held at a time.
        releaseLoudnessEnhancer();
        try {
            loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
        } catch (RuntimeException e) {
            // Some devices offer no loudness effect: then the volume stops at the system maximum.
            loudnessEnhancer = null;
        }
    }

    private static void releaseLoudnessEnhancer() {
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
            loudnessEnhancer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            PlayerUtils.adjustVolume(this, audioManager, playerView, keyCode == KeyEvent.KEYCODE_VOLUME_UP, true, true);
            // The keys are consumed here, so the system does not handle them itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While locked only the lock icon takes touches.
        if (iconLocked && !isOn(playerView.lockIcon, event)) {
            // The whole gesture is swallowed; only when the finger lifts is the lock icon shown
            // again.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                playerView.setIconLock(true);
            }
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    private static boolean isOn(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        // Screen coordinates are compared with the right and bottom edges excluded: an icon at x
        // 100 with width 48 takes x from 100 up to just below 148. A view that is not visible
        // takes no touches.
        return view.getVisibility() == View.VISIBLE && x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The display is detached before the surface goes away.
        if (player != null) {
            player.setDisplay(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending hide of the message must not run after the activity is gone.
        playerView.removeCallbacks(playerView.hideMessageRunnable);
        // The effect is released before the player whose session it is bound to.
        releaseLoudnessEnhancer();
        boostLevel = 0;
        iconLocked = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
