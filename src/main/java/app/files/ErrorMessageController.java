/*
 * Chooses which warning, if any, to show above the download list by checking storage, connectivity
 * and each download's state in a fixed priority order. The creator assigns the three
 * SettingsClickListener fields and the context, and update hands the listeners to the shown
 * message as click handlers. Each update reads the current downloads itself, so it can be called
 * at any time.
 */
package app.files;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

import model.DownloadItem;
import app.media4.MediaUtils;
import app.player2.PlayerClickListener;
import app.ui.wrap.MultiPurposeHolder;
import app.util2.CommonUtils;
import controllers.ViewController;
import eligibility.AdblockManager;
import valnonix.apps.vd.R;
import queries.DownloadQuery;
import settings.AppSettings;

public final class ErrorMessageController extends ViewController {
    /**
     * Action 2 listener, which hides the connection-lost notice permanently.
     */
    public SettingsClickListener settingsListener;
    public Context context;
    public SettingsClickListener primaryListener;
    public SettingsClickListener secondaryListener;

    public ErrorMessageController(final FrameLayout frameLayout) {
        super(frameLayout);
    }

    /**
     * True when any item is held for want of a connection (paused with 2004, or waiting while no
     * connection is allowed, not for a free slot); an empty list gives false.
     */
    public static boolean hasActiveItem(final ArrayList list) {
        final Iterator<DownloadItem> iterator = ((ArrayList<DownloadItem>) list).iterator();
        while (iterator.hasNext()) {
            final DownloadItem item = iterator.next();
            if ((item.isPaused() && item.statusDetail == 2004) || (item.isQueued() && !CommonUtils.isDownloadInterfaceSupported())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void update() {
        // Checks run in priority order and the first match wins: unavailable storage, then no
        // network with held downloads, then no supported download interface with held downloads,
        // then the connection-lost notice, then a low-battery failure.
        new DownloadQuery(10);
        final ArrayList downloads = AdblockManager.getInstance().getDownloads();
        if (MediaUtils.isStorageUnavailable()) {
            // The storage message has no first listener and a PlayerClickListener as its second.
            this.showMessage(R.string.storageNotMountedMsg, null, new PlayerClickListener(this, 9));
        }
        else if (!new MultiPurposeHolder(26).isConnected() && hasActiveItem(downloads)) {
            final SettingsClickListener secondaryListener = this.secondaryListener;
            this.showActionMessage(R.string.noConnectionMsg, R.drawable.ic_warning_black_24dp, secondaryListener, R.drawable.ic_settings_black_24dp, secondaryListener);
        }
        else if (!CommonUtils.isDownloadInterfaceSupported() && hasActiveItem(downloads)) {
            final SettingsClickListener primaryListener2 = this.primaryListener;
            this.showActionMessage(R.string.noDownloadConnectionMsg, R.drawable.ic_warning_black_24dp, primaryListener2, R.drawable.ic_settings_black_24dp, primaryListener2);
        }
        else if (AppSettings.appTheme.getBoolean("showDownloadsWithConnectionLostMsg", true) && CommonUtils.isDownloadInterfaceSupported() && hasActiveItem(downloads)) {
            this.showMessage(R.string.downloadsWithConnectionLostMsg, null, this.settingsListener);
        }
        else {
            // The first failed item with detail 2005 shows the message and returns; if none
            // matches, the container is hidden with 8, which is View.GONE.
            final Iterator<DownloadItem> iterator = ((ArrayList<DownloadItem>) downloads).iterator();
            while (iterator.hasNext()) {
                final DownloadItem item = iterator.next();
                // 2005: stopped because of low battery
                if (item.isFailed() && item.statusDetail == 2005) {
                    final SettingsClickListener primaryListener3 = this.primaryListener;
                    this.showActionMessage(R.string.batteryLowMsg, R.drawable.ic_warning_black_24dp, primaryListener3, R.drawable.ic_settings_black_24dp, primaryListener3);
                    return;
                }
            }
            ((FrameLayout)this.container).setVisibility(8);
        }
    }
}
