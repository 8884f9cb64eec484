/*
 * Wraps a platform ContentInfo and passes clip and source reads straight through to it.
 */
package layout;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * The platform's content info, read through.
 */
public final class ContentInfoImpl {
    public final ContentInfo info;

    public ContentInfoImpl(ContentInfo info) {
        this.info = info;
    }

    public ClipData getClip() {
        return info.getClip();
    }

    public int getSource() {
        return info.getSource();
    }
}
