package androidx.viewpager.widget;

import java.util.Comparator;

import model.DownloadItem;

/** List orders by kind. Kind 4: downloads, the most recently added first. */
public final class b_2 implements Comparator {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 4:
                return Long.compare(((DownloadItem) b).timeRecorded, ((DownloadItem) a).timeRecorded);
            default:
                throw new IllegalStateException("No order of kind " + this.kind);
        }
    }
}
