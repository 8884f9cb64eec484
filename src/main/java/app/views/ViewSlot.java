/*
 * Chooses the content a slot builds from its kind: 1 gives a BrowserViewContainer, any other value
 * a DownloadsFragment.
 */
package app.views;

import com.google.android.gms.internal.ads.zz0;

import app.files.BrowserViewContainer;
import app.files.DownloadsFragment;
import app.slot.ContentSlot;

/**
 * Kind 1 holds the browser, kind 0 the downloads list.
 */
public final class ViewSlot extends ContentSlot {

    public ViewSlot(int kind) {
        super(kind);
    }

    @Override
    public zz0 createContent() {
        // Any kind other than 1, not only 0, falls to the downloads list.
        return kind == 1 ? new BrowserViewContainer() : new DownloadsFragment();
    }
}
