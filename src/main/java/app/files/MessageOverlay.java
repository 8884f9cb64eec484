/*
 * Shows, hides and labels a progress area on one of two fragments, chosen by kind: 0 drives
 * FileViewFragment's progressView and progressText, and any other value drives FileListFragment's
 * progressContainer and progressText. The host must be of the class that its kind expects, since
 * each branch casts it.
 */
package app.files;

import com.google.android.gms.internal.ads.zz0;

public final class MessageOverlay {
    public final int kind;
    public final zz0 host;

    public MessageOverlay(zz0 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * For kind 0, hiding and showing both clear the text, so setOverlayText has to come after
     * showOverlay; the other kind keeps its text.
     */
    public final void hideOverlay() {
        switch (this.kind) {
            case 0:
                FileViewFragment fileViewFragment = (FileViewFragment) this.host;
                fileViewFragment.progressText.setText("");
                fileViewFragment.progressView.setVisibility(8);
                return;
            default:
                ((FileListFragment) this.host).progressContainer.setVisibility(8);
                return;
        }
    }

    public final void showOverlay() {
        switch (this.kind) {
            case 0:
                FileViewFragment fileViewFragment = (FileViewFragment) this.host;
                fileViewFragment.progressText.setText("");
                fileViewFragment.progressView.setVisibility(0);
                return;
            default:
                ((FileListFragment) this.host).progressContainer.setVisibility(0);
                return;
        }
    }

    public final void setOverlayText(String str) {
        switch (this.kind) {
            case 0:
                ((FileViewFragment) this.host).progressText.setText(str);
                return;
            default:
                ((FileListFragment) this.host).progressText.setText(str);
                return;
        }
    }
}
