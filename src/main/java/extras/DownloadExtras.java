package extras;

import listeners.DownloadListener;

/**
 * The options found media carries into its download.
 */
public class DownloadExtras extends DownloadListener {
}
