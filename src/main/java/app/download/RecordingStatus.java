/*
 * Holds the localized labels for a recording's main states and its four sub-status labels, each
 * resolved from string resources once at class initialization.
 */
package app.download;

import helpers.AppUtils;
import valnonix.apps.vd.R;

public abstract class RecordingStatus {

    // Recording status label
    public static final String failedStatus = AppUtils.getStringResource(R.string.recordingFailed);
    public static final String pendingStatus = AppUtils.getStringResource(R.string.recordingPending);
    public static final String runningStatus = AppUtils.getStringResource(R.string.recordingRunning);
    public static final String successfulStatus = AppUtils.getStringResource(R.string.recordingSuccessful);
    /**
     * Reading any one field, sub-status or not, runs all eight resource lookups, because static
     * initialization covers the whole class at once.
     */
    public static final String preparingSubStatus = AppUtils.getStringResource(R.string.recordingSubStatusRunningPreparingRecording);
    public static final String waitingForStreamSubStatus = AppUtils.getStringResource(R.string.recordingSubStatusRunningWaitingForStream);
    public static final String finishingSubStatus = AppUtils.getStringResource(R.string.recordingSubStatusRunningFinishingRecording);
    public static final String mergingSubStatus = AppUtils.getStringResource(R.string.recordingSubStatusRunningMergingFiles);

}
