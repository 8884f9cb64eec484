package listeners;

import tasks.DownloadOptions;

/**
 * The options a download is started with, as the download dialogs pass them on.
 */
public class DownloadListener extends DownloadOptions {
}
