/*
 * Builds the player's screen as a black FrameLayout whose children stack in the order they are
 * added. A SurfaceView fills the whole area, a centred white text shows messages, and 48dp icons
 * sit around the edges: volume at top centre, lock at start-centre, and settings and subtitles at
 * the top end. Other code drives the screen through the public fields and setters.
 * hideMessageRunnable undoes setCustomErrorMessage and setIconVolume, and showController does
 * nothing until controller is assigned.
 */
package valnonix.apps.libcommon.mediaplayer.activity.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

/**
 * The player's screen: the video surface, the playback controls, a short message in the middle
 * (volume level, errors), a volume icon and a lock icon.
 */
public class CustomPlayerView extends FrameLayout {
    public final SurfaceView surfaceView;
    public final TextView messageView;
    public final ImageView volumeIcon;
    public final ImageView lockIcon;
    public final ImageView settingsButton;
    public final ImageView subtitleButton;
    public MediaController controller;
    /** Raises in a row that left the volume where it was. */
    public int volumeStuckCount;
    /**
     * Clears the text and hides both the message and the volume icon. The lock icon and the
     * highlight colour are left as they are.
     */
    public final Runnable hideMessageRunnable = new Runnable() {
        @Override
        public void run() {
            messageView.setText("");
            messageView.setVisibility(GONE);
            volumeIcon.setVisibility(GONE);
        }
    };

    public CustomPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        // Added first so every later child draws above the video.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        messageView.setShadowLayer(4, 0, 0, Color.BLACK);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Converts 48dp to pixels and truncates the result; a density of 2.0 gives 96 px, and
        // 2.625 gives 126 px.
        int iconSize = (int) (48 * getResources().getDisplayMetrics().density);
        volumeIcon = new ImageView(context);
        volumeIcon.setVisibility(GONE);
        addView(volumeIcon, new LayoutParams(iconSize, iconSize, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        lockIcon = new ImageView(context);
        lockIcon.setImageResource(android.R.drawable.ic_lock_lock);
        lockIcon.setVisibility(GONE);
        addView(lockIcon, new LayoutParams(iconSize, iconSize, Gravity.START | Gravity.CENTER_VERTICAL));
        settingsButton = new ImageView(context);
        settingsButton.setImageResource(android.R.drawable.ic_menu_preferences);
        addView(settingsButton, new LayoutParams(iconSize, iconSize, Gravity.END | Gravity.TOP));
        subtitleButton = new ImageView(context);
        subtitleButton.setImageResource(android.R.drawable.ic_menu_sort_alphabetically);
        LayoutParams subtitleParams = new LayoutParams(iconSize, iconSize, Gravity.END | Gravity.TOP);
        // Both buttons are anchored at END|TOP, so a right margin of one icon width puts this
        // button directly beside the settings button instead of on top of it.
        subtitleParams.rightMargin = iconSize;
        addView(subtitleButton, subtitleParams);
    }

    /** Shows text in the middle of the video; empty text hides it. */
    public void setCustomErrorMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the view, so it takes no space in the middle of the video.
        messageView.setVisibility(message == null || message.isEmpty() ? GONE : VISIBLE);
    }

    /** Marks the message as a boosted volume level. */
    public void setHighlight(boolean highlight) {
        // The colour stays until the next call, and nothing else here resets it.
        messageView.setTextColor(highlight ? Color.rgb(255, 193, 7) : Color.WHITE);
    }

    /**
     * Picks the sound-on icon when audible and the silent icon otherwise, then always shows it;
     * only hideMessageRunnable hides it again.
     */
    public void setIconVolume(boolean audible) {
        volumeIcon.setImageResource(audible ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode);
        volumeIcon.setVisibility(VISIBLE);
    }

    /** Shows the lock icon while the screen is locked. */
    public void setIconLock(boolean locked) {
        lockIcon.setVisibility(locked ? VISIBLE : GONE);
    }

    public void showController() {
        // A null controller makes this a no-op, so calling it before a controller is attached is
        // harmless.
        if (controller != null) {
            controller.show();
        }
    }
}
