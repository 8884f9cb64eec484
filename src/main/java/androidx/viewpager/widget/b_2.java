package androidx.viewpager.widget;

import java.util.Comparator;

import model.DownloadItem;

/**
 * List orders by kind. Kind 4: downloads, the most recently added first. Kinds 3 (DASH) and 9
 * (HLS): the video qualities of the choice list, the tallest first. Kind 10: the media found on a
 * page, by name.
 */
public final class b_2 implements Comparator {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 3:
                return Integer.compare(((media.parse.session.TrackFormat) ((media.MediaOption) b).item).height,
                        ((media.parse.session.TrackFormat) ((media.MediaOption) a).item).height);
            case 9:
                return Integer.compare(((tracks.TrackOption) b).track.height, ((tracks.TrackOption) a).track.height);
            case 10:
                return String.CASE_INSENSITIVE_ORDER.compare(((app.download.dialog.DownloadItem) a).name,
                        ((app.download.dialog.DownloadItem) b).name);
            case 4:
                return Long.compare(((DownloadItem) b).timeRecorded, ((DownloadItem) a).timeRecorded);
            default:
                throw new IllegalStateException("No order of kind " + this.kind);
        }
    }
}
