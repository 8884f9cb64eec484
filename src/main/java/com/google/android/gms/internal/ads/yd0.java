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
 * Holds up to seven values for a few builders. As the choice of DASH tracks for a download: a the
 * number of video tracks, b of audio tracks, c the activity, d the item, e all tracks, f the
 * chosen ones and g who starts the download (a DownloadDialog). As a component builder (see
 * ComponentSpec.builder): c the type, e the dependencies, b the kind and f the factory. As a
 * consent form answer (f(JsonReader)): d its values by name and c the raw body.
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

    /** As a component builder (see components.ComponentSpec.builder): adds a dependency. */
    public void b(components.Dependency dependency) {
        ((List) e).add(dependency);
    }

    /** As a component builder: the component of type c made by factory f. */
    public components.ComponentSpec c() {
        return new components.ComponentSpec((Class) c, b, (List) e, f);
    }

    /** Reads a consent form answer: a JSON object whose values are kept by name. */
    public static yd0 f(android.util.JsonReader reader) throws java.io.IOException {
        yd0 answer = new yd0();
        java.util.HashMap<String, Object> values = new java.util.HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (reader.peek()) {
                case STRING:
                    values.put(name, reader.nextString());
                    break;
                case NUMBER:
                    values.put(name, reader.nextDouble());
                    break;
                case BOOLEAN:
                    values.put(name, reader.nextBoolean());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        answer.d = values;
        return answer;
    }
}
