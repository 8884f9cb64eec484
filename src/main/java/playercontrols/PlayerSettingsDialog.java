/*
 * Drives the player's settings popup. A single PopupWindow shows one list at a time and swaps its
 * content between the main menu and the submenus. onSettingsButtonClick rebuilds the speed, audio
 * and subtitle submenus from the player's current tracks, then shows the main menu under
 * anchorView. Rows act through PlayerClickListener wrappers around SettingsOption, SettingsHolder
 * and SettingsClickHandler objects, each holding a reference back to this dialog. Chosen speeds
 * are kept through saveChoices when prefs is set.
 */
package playercontrols;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.player2.PlayerClickListener;

import java.util.List;

import playback.PlayerImpl;

import valnonix.apps.vd.R;

/**
 * The player's settings popup: a main menu (speed, audio track) whose rows open their submenu
 * (firstMenu, secondMenu) at the same anchor, and a subtitle menu (textMenu).
 */
public final class PlayerSettingsDialog {
    /**
     * Speeds in menu order; each label is the float followed by x, so 0.5f gives "0.5x" and 1f
     * gives "1.0x".
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    public final Context context;
    public final PlayerImpl player;
    public final View anchorView;
    public final PopupWindow popup;
    public final SettingsAdapter optionsAdapter;
    public SettingsAdapter firstMenu;
    public SettingsAdapter secondMenu;
    public SettingsAdapter textMenu;
    /** Where the chosen speed and tracks are kept (null: not kept). */
    public app.player2.PlayerPrefs prefs;

    public PlayerSettingsDialog(Context context, PlayerImpl player, View anchorView) {
        this.context = context;
        this.player = player;
        this.anchorView = anchorView;
        this.popup = new PopupWindow(context);
        // Focusable lets the list inside take input and lets back dismiss the popup.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The second array holds the choices shown under each row; SettingsClickHandler writes
        // into it by index (0 speed, 1 audio), so the row order here must match.
        optionsAdapter = new SettingsAdapter(new String[]{"Speed", "Audio"},
                new String[]{"1x", getResources().getString(R.string.exo_track_selection_auto)},
                new View.OnClickListener[]{new PlayerClickListener(new SettingsOption(this, 0), 3),
                        new PlayerClickListener(new SettingsOption(this, 1), 3)});
    }

    public Resources getResources() {
        return context.getResources();
    }

    /** Builds the submenus from the tracks the media has now. */
    public void buildMenus() {
        String[] speedNames = new String[SPEEDS.length];
        View.OnClickListener[] speedClicks = new View.OnClickListener[SPEEDS.length];
        for (int i = 0; i < SPEEDS.length; i++) {
            speedNames[i] = SPEEDS[i] + "x";
            speedClicks[i] = new PlayerClickListener(new SettingsClickHandler(this, 0, SPEEDS[i], speedNames[i]), 5);
        }
        // There is no choices array, so speed rows show only their label.
        firstMenu = new SettingsAdapter(speedNames, null, speedClicks);
        secondMenu = trackMenu(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO, 1,
                getResources().getString(R.string.exo_track_selection_auto), 2);
        textMenu = trackMenu(MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_SUBTITLE, 3, "Off", 4);
    }

    private SettingsAdapter trackMenu(int platformType, int trackType, String firstName, int firstKind) {
        // This is empty before preparation, so the menu then has only its first row.
        List<Integer> tracks = player.tracksOfType(platformType);
        // Indexes from tracksOfType point into this full track list, not into the filtered one.
        MediaPlayer.TrackInfo[] info = player.prepared ? player.mediaPlayer.getTrackInfo() : new MediaPlayer.TrackInfo[0];
        String[] names = new String[tracks.size() + 1];
        View.OnClickListener[] clicks = new View.OnClickListener[tracks.size() + 1];
        // Row 0 is the fixed choice (audio Auto, subtitles Off), and media tracks follow from row
        // 1.
        names[0] = firstName;
        clicks[0] = new PlayerClickListener(new SettingsHolder(this), firstKind);
        for (int i = 0; i < tracks.size(); i++) {
            int index = tracks.get(i);
            String language = info[index].getLanguage();
            // Rows are numbered from 1 and show a language unless it is missing or "und"; tracks
            // in "eng" and "und" become "1 (eng)" and "2".
            names[i + 1] = (i + 1) + (language == null || language.equals("und") ? "" : " (" + language + ")");
            // The track's index in the whole media is passed as the handler's value, which the
            // handler casts back to int.
            clicks[i + 1] = new PlayerClickListener(new SettingsClickHandler(this, trackType, index, names[i + 1]), 5);
        }
        return new SettingsAdapter(names, null, clicks);
    }

    /** Shows a menu in the popup, below anchor. */
    public void showMenu(ListAdapter menu, View anchor) {
        ListView list = new ListView(context);
        list.setAdapter(menu);
        // Only one menu is visible at a time: the open one is closed before the popup is shown
        // again with the new list.
        if (popup.isShowing()) {
            popup.dismiss();
        }
        popup.setContentView(list);
        popup.showAsDropDown(anchor);
    }

    /** Keeps the current speed and track choices in prefs. */
    public void saveChoices(float speed, String audioTrack, String subtitleTrack) {
        // Without prefs, choices are applied to the player but not kept.
        if (prefs != null) {
            // A null track keeps the one already saved, and resize mode and scale are passed
            // through unchanged.
            prefs.saveSettings(audioTrack != null ? audioTrack : prefs.audioTrackId,
                    subtitleTrack != null ? subtitleTrack : prefs.subtitleTrackId, prefs.resizeMode, prefs.scale, speed);
        }
    }

    public static void onSettingsButtonClick(PlayerSettingsDialog dialog) {
        // The menus are rebuilt on every open, so they follow tracks that appeared since the last
        // one.
        dialog.buildMenus();
        dialog.showMenu(dialog.optionsAdapter, dialog.anchorView);
    }
}
