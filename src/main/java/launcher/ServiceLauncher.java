package launcher;

import android.content.Intent;
import android.webkit.URLUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.download.FileNames;
import app.http.SerializableRequest;
import classlauncher.ClassServiceLauncher;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * Starts the download service, and builds the requests that add a download to it. Kind 10 is the
 * only one created.
 */
public class ServiceLauncher extends ClassServiceLauncher {

    public static final String START_REQ = "DOWNLOAD_START_REQ";
    public static final String NAME_PARAM = "DOWNLOAD_NAME_PARAM";
    public static final String REQUEST_PARAM = "DOWNLOAD_REQUEST_PARAM";
    public static final String TRACKS_PARAM = "DOWNLOAD_TRACKS_PARAM";
    public static final String OPTIONS_PARAM = "DOWNLOAD_OPTIONS_PARAM";
    public static final String QUEUED_PARAM = "DOWNLOAD_QUEUED_PARAM";

    public final int kind;

    public ServiceLauncher(int kind) {
        super(DownloadService.class);
        this.kind = kind;
    }

    /** The file name a download of the page or file gets: from its URL, or the name as typed. */
    public static String fromPageUrl(String name) {
        return URLUtil.isValidUrl(name) ? FileNames.toSafeFileName(name) : FileNames.sanitizeFileName(name);
    }

    public void start(Intent intent) {
        sendIntent(intent);
    }

    public Intent buildIntent(Class service, String name, SerializableRequest request, Object options) {
        Intent intent = new Intent(START_REQ, null, context, service);
        intent.putExtra(NAME_PARAM, name);
        intent.putExtra(REQUEST_PARAM, request);
        if (options instanceof Serializable) {
            intent.putExtra(OPTIONS_PARAM, (Serializable) options);
        }
        return intent;
    }

    /** Adds a stream download of the chosen tracks and starts it. */
    public void startBatch(Class service, String name, SerializableRequest request, List items, Object options) {
        Intent intent = buildIntent(service, fromPageUrl(name), request, options);
        intent.putExtra(TRACKS_PARAM, new ArrayList(items));
        sendIntent(intent);
    }

    /** Adds a stream download of the chosen tracks that waits for its turn. */
    public void startQueuedBatch(Class service, String name, SerializableRequest request, List items, Object options) {
        Intent intent = buildIntent(service, fromPageUrl(name), request, options);
        intent.putExtra(TRACKS_PARAM, new ArrayList(items));
        intent.putExtra(QUEUED_PARAM, true);
        sendIntent(intent);
    }
}
