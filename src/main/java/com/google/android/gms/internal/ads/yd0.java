package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import app.download.dialog.DownloadItem;
import dialogs.IndexedSelectionListener;
import downloads.ItemUpdater;
import media.parse.session.TrackFormat;
import session.SessionTrackLabel;
import valnonix.apps.vd.R;

/**
 * The choice of DASH tracks for one download: a the number of video tracks, b of audio tracks,
 * c the activity, d the item, e all tracks, f the chosen ones and g who starts the download (a
 * DownloadDialog).
 */
public final class yd0 {

    public int a;
    public int b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    /** Offers the audio tracks; the chosen one is added and the download starts. */
    public void e() {
        ArrayList labels = new ArrayList<>();
        for (Object track : (List) e) {
            TrackFormat format = (TrackFormat) track;
            if (format.isAudio()) {
                String label = format.label != null && !format.label.isEmpty() ? format.label : format.codecs;
                labels.add(new SessionTrackLabel(label == null ? Integer.toString(labels.size() + 1) : label, format));
            }
        }
        CharSequence[] items = new CharSequence[labels.size()];
        for (int i = 0; i < labels.size(); i++) {
            items[i] = ((SessionTrackLabel) labels.get(i)).label;
        }
        IndexedSelectionListener listener = new IndexedSelectionListener(labels, false, new ItemUpdater(this, 0), 1);
        Dialog dialog = Analytics.showListDialog((Activity) c, R.string.selectAudioMediaListDialogTitle, ((DownloadItem) d).thumbnail, items, listener);
        dialog.show();
    }
}
