package app.snapshot;

import android.graphics.Bitmap;

/**
 * What is kept of a tab while its WebView is released: enough to list it and to bring it back.
 * orientation is the screen orientation the thumbnail was taken in.
 */
public final class TabSnapshot {
    public final int id;
    public final String title;
    public final String url;
    public final boolean visible;
    public final boolean incognito;
    public Bitmap thumbnail;
    public final int orientation;

    public TabSnapshot(int id, String title, String url, boolean visible, boolean incognito, Bitmap thumbnail,
            int orientation) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.visible = visible;
        this.incognito = incognito;
        this.thumbnail = thumbnail;
        this.orientation = orientation;
    }
}
