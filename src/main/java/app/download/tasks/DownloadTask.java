package app.download.tasks;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.download.dialog.DownloadItem;
import dialogs.IndexedSelectionListener;
import downloads.ListUpdater;
import tracks.TrackInfo;
import tracks.TrackLabel;
import valnonix.apps.vd.R;

/**
 * The choice of HLS tracks for one download: the tracks offered, the ones chosen so far, the
 * number of video tracks and who starts the download (callback, a DownloadDialog).
 */
public final class DownloadTask {

    public Object activity;
    public Object item;
    public Object tracks;
    public Object selected;
    public Object callback;
    public int count;

    /** With no video to choose, the audio track is chosen: asked for when there are several. */
    public void startWithTracks(List audioTracks) {
        if (audioTracks.size() <= 1) {
            new ListUpdater(this, 1).handleResult(audioTracks.isEmpty() ? null : (TrackInfo) audioTracks.get(0));
            return;
        }
        showChooser(audioTracks);
    }

    /** Offers the audio tracks by language; the chosen one is added and the download starts. */
    public void showChooser(List audioTracks) {
        ArrayList labels = new ArrayList<>(audioTracks.size());
        CharSequence[] items = new CharSequence[audioTracks.size()];
        for (int i = 0; i < audioTracks.size(); i++) {
            TrackInfo track = (TrackInfo) audioTracks.get(i);
            String label = track.language == null || track.language.equals("und") ? Integer.toString(i + 1) : new java.util.Locale(track.language).getDisplayLanguage();
            labels.add(new TrackLabel(label, track));
            items[i] = label;
        }
        IndexedSelectionListener listener = new IndexedSelectionListener(labels, false, new ListUpdater(this, 1), 0);
        Dialog dialog = Analytics.showListDialog((Activity) activity, R.string.selectAudioMediaListDialogTitle, ((DownloadItem) item).thumbnail, items, listener);
        dialog.show();
    }
}
