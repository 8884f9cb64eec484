package emptyspace;

import android.graphics.Color;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import settings.AppSettings;

/**
 * The free-space line of the downloads screen: the space left on the download directory's
 * volume, in red when it drops below LOW_SPACE_BYTES.
 */
public final class ImmutableBuilder {
    public static final long LOW_SPACE_BYTES = 500L * 1024 * 1024;

    public Object container;
    public Object amountView;
    public int defaultTextColor;

    public void updateEmptySpace() {
        TextView amount = (TextView) this.amountView;
        long free;
        try {
            free = new StatFs(AppSettings.getDownloadDirectory()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            // the folder's volume is not mounted
            ((View) this.container).setVisibility(View.GONE);
            return;
        }
        ((View) this.container).setVisibility(View.VISIBLE);
        amount.setText(Formatter.formatFileSize(amount.getContext(), free));
        amount.setTextColor(free < LOW_SPACE_BYTES ? Color.RED : this.defaultTextColor);
    }
}
