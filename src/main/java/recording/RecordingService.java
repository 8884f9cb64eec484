package recording;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * The download service as a component of its own for live-stream recordings, so a recording
 * batch is started and stopped apart from the downloads.
 */
public class RecordingService extends DownloadService {
}
