/*
 * Holds the localized labels shown for a download's state, each read from string resources once
 * when the class is first initialized.
 */
package app.download;

import helpers.AppUtils;
import valnonix.apps.vd.R;

/**
 * Abstract with only static fields, so touching any one label resolves all seven strings at once.
 */
public abstract class DownloadStatus {

    // Download status label
    public static final String failedStatus = AppUtils.getStringResource(R.string.downloadFailed);
    public static final String pausedStatus = AppUtils.getStringResource(R.string.downloadPaused);
    public static final String pendingStatus = AppUtils.getStringResource(R.string.downloadPending);
    public static final String runningStatus = AppUtils.getStringResource(R.string.downloadRunning);
    public static final String successfulStatus = AppUtils.getStringResource(R.string.downloadSuccessful);
    public static final String preparingStatus = AppUtils.getStringResource(R.string.downloadSubStatusRunningPreparingDownload);
    public static final String mergingStatus = AppUtils.getStringResource(R.string.downloadSubStatusRunningMergingFiles);

}
