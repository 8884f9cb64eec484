package app.action;

import androidx.media3.exoplayer.dash.manifest.DashManifest;

import app.download.dialog.DownloadItem;
import app.helpers.AppThreads;
import app.http.SerializableRequest;
import app.resource.DetectedFile;
import app.resource.FetchResult;
import app.resource.ResourceDispatcher;
import app.session.TabSession;
import app.tabs.BrowserTab;
import app.support.SwitchHolder;
import dn.DownloadItemManager;
import events.MediaListener;
import options.RequestOptions;
import playlist.ListingOptions;
import playlist.MediaPlaylist;

/**
 * Collects the media a tab's resource dispatcher finds (kind 2): each new address becomes an entry
 * of the tab session's list of found media, the list the downloads dialog shows. Files, playlists
 * and manifests go to the tab's media listener (config), which names them; a media playlist
 * without an end is a live stream, recorded rather than downloaded. Entries are added on the main
 * thread, once per address.
 */
public final class ActionDispatcher implements MediaListener {
    public final int kind;
    public final ResourceDispatcher dispatcher;
    public final SwitchHolder config;
    public final boolean notifyOnly;

    public ActionDispatcher(int kind, ResourceDispatcher dispatcher, SwitchHolder config, boolean notifyOnly) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.config = config;
        this.notifyOnly = notifyOnly;
    }

    void add(SerializableRequest request, String title, long contentLength, Object source) {
        AppThreads.postToUi(() -> {
            TabSession session = (TabSession) config.target;
            if (session.contains(request)) {
                return;
            }
            DownloadItem item = new DownloadItem();
            item.request = request;
            item.name = DownloadItemManager.buildName(title, pageTitle(), true);
            item.contentLength = contentLength;
            item.source = source;
            session.addItem(item);
        });
    }

    /** The title of the tab's page (read on the main thread): found media's name when it has none of its own. */
    String pageTitle() {
        return ((BrowserTab) ((TabSession) config.target).events.source).getTitle();
    }

    @Override
    public void onMediaFound(SerializableRequest request, SerializableRequest extraRequest, String title) {
        add(request, title, -1L, null);
    }

    @Override
    public void onResourceFound(FetchResult result, SerializableRequest resource, String key, RequestOptions options) {
        if (result.success) {
            DetectedFile file = new DetectedFile(result.request != null ? result.request : resource, result.mimeType, result.contentLength);
            AppThreads.postToUi(() -> config.onFileFound(file, null, key, null));
        }
    }

    @Override
    public void onSourceFound(SerializableRequest request, Object source, SerializableRequest extraRequest, String title) {
        if (source instanceof ListingOptions) {
            AppThreads.postToUi(() -> config.onMasterPlaylistFound(request, (ListingOptions) source, false, false, null, title, pageTitle(), null));
        } else if (source instanceof MediaPlaylist) {
            AppThreads.postToUi(() -> config.onMediaPlaylistFound(request, (MediaPlaylist) source, false, !((MediaPlaylist) source).ended, null, title, pageTitle(), null));
        } else if (source instanceof DashManifest) {
            AppThreads.postToUi(() -> config.onDashManifestFound(request, (DashManifest) source, false, false, null, title, pageTitle(), null));
        } else {
            add(request, title, -1L, source);
        }
    }
}
