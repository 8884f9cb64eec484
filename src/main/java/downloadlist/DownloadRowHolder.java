/*
 * Renders one download row: title, size or file-count text, speed, status label, remaining time,
 * error line and a coloured progress ring. bindItem sets the title, hands everything state-based
 * to bindStatus, and then stores the download id as the root view's tag, which DownloadActionsMenu
 * reads to find the download. bindStatus can be called on its own to refresh a row as progress
 * changes. The constructor leaves the public view fields unset, so they must be assigned before
 * either bind method runs.
 */
package downloadlist;

import adblock.AdblockManager;
import adblock.ProgressRegistry;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.DownloadErrors;
import app.download.DownloadStatus;
import app.helpers.AppHelpers;
import helpers.AppUtils;

import com.bumptech.glide.d_2;
import com.github.lzyzsd.circleprogress.DonutProgress;

import formats.Formats;

import h0.h_2;

import java.util.Locale;

import valnonix.apps.vd.R;

import model.DownloadItem;

import sizes.Checks;

import text.TextJoin;

import units.ByteUnit;

public final class DownloadRowHolder extends DownloadRowBinder {

    public View itemRoot;
    public View topRow;
    public View statusRow;
    public TextView titleText;
    public View sizeRow;
    public DonutProgress progressRing;
    public TextView progressLabel;
    public TextView errorText;
    public ImageView arrowIcon;
    public TextView sizeText;
    public TextView speedText;
    public TextView statusText;
    public View actionRow;

    public DownloadRowHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bindItem(DownloadItem download) {
        titleText.setText(download.title);
        bindStatus(download);

        // The tag is set last. The popup menu resolves the download from this id.
        itemRoot.setTag(download.id);
    }

    @Override
    public final void bindStatus(DownloadItem download) {
        // Failed downloads, and completed ones whose statusDetail is 4, hide the whole status row
        // and skip its text work.
        if (download.isFailed()) {
            statusRow.setVisibility(View.GONE);
        } else if (download.isCompleted() && download.statusDetail == 4) {
            statusRow.setVisibility(View.GONE);
        } else {
            // selectiveSize holds the speed text and stays empty unless the download is running.
            // That emptiness later hides the arrow icon.
            String selectiveSize = "";
            String downloadedSize = DownloadStatus.failedStatus;

            if (download.isRunning()) {
                downloadedSize = AppUtils.getStringResource(R.string.secondSiUnit);
                long downloadedSizeNumBytes = download.speed;

                // Integer division picks the unit. A speed of 2.5 times MEGA_BYTE.bytes prints as
                // "2.5 <MB symbol>/<second unit>". At half of MEGA_BYTE.bytes the quotient is 0,
                // so the kilobyte branch runs instead.
                if (downloadedSizeNumBytes / ByteUnit.MEGA_BYTE.bytes > 0) {
                    selectiveSize = String.format(
                            "%.1f %s/%s",
                            Double.valueOf((double) downloadedSizeNumBytes / ByteUnit.MEGA_BYTE.bytes),
                            ByteUnit.MEGA_BYTE.symbol,
                            downloadedSize
                    );
                } else {
                    // %d with integer division rounds the kilobyte count down, so a speed below
                    // one KILO_BYTE shows 0.
                    selectiveSize = String.format(
                            "%d %s/%s",
                            downloadedSizeNumBytes / ByteUnit.KILO_BYTE.bytes,
                            ByteUnit.KILO_BYTE.symbol,
                            downloadedSize
                    );
                }
            }

            statusRow.setVisibility(View.VISIBLE);

            ProgressRegistry adHandler = AdblockManager.getRegistry();
            String totalFilesTxt;

            // Downloads tracked by the progress registry show completed/total file counts instead
            // of bytes, for example "3/10" followed by the files label.
            if (adHandler.contains(download.id)) {
                long[] progress = adHandler.getFileCounts(download.id);
                long completedFiles = progress[0];
                long totalFiles = progress[1];

                totalFilesTxt =
                        String.format(
                                Locale.getDefault(),
                                "%d/%d %s",
                                completedFiles,
                                totalFiles,
                                AppUtils.getStringResource(R.string.filesTxt)
                        );
            } else if (!download.hasTotalSize()) {
                // Without a known total, only the downloaded amount is shown, in the unit chosen
                // for that amount.
                long downloadedBytes = download.downloadedBytes;
                String downloadedNum = Checks.format(
                        downloadedBytes,
                        Checks.unitOf(downloadedBytes),
                        true
                );
                String downloadedUnit = Checks.unitOf(downloadedBytes).symbol;
                totalFilesTxt = TextJoin.join(downloadedNum, downloadedUnit);
            } else {
                long downloadedBytes = download.downloadedBytes;
                long totalSize = download.totalBytes;
                // Both numbers are formatted in the unit picked from the total, and the symbol is
                // appended once, after the total.
                ByteUnit displayUnit = Checks.unitOf(totalSize);

                totalFilesTxt = Checks.format(
                        downloadedBytes,
                        displayUnit,
                        true
                ) + " / " + Checks.format(
                        totalSize,
                        displayUnit,
                        true
                ) + displayUnit.symbol;
            }

            sizeText.setText(totalFilesTxt);

            // sizeRow is visible only for completed downloads, although sizeText is filled in
            // every case.
            sizeRow.setVisibility(download.isCompleted() ? View.VISIBLE : View.GONE);

            progressLabel.setText(selectiveSize);

            // The arrow shows only while a speed string exists, which happens only while the
            // download is running.
            arrowIcon.setVisibility(selectiveSize.isEmpty() ? View.GONE : View.VISIBLE);
            arrowIcon.setImageResource(R.drawable.ic_arrow_download_black_24dp);
        }

        // Failed downloads also hide the top row. Their state is shown through errorText instead.
        if (download.isFailed()) {
            topRow.setVisibility(View.GONE);
        } else {
            boolean isRunning = download.isRunning();
            // Speed and remaining time are shown only when the download is running and its total
            // is known.
            boolean showDownloadStats = isRunning && download.hasTotalSize();

            topRow.setVisibility(View.VISIBLE);

            String status = DownloadStatus.failedStatus;

            // Maps status codes 0 to 4 to labels. Status 1 is split by statusDetail into merging
            // (4), preparing (1) or running. Any other status keeps the failed label set above.
            switch (download.status) {
                case 0:
                    status = DownloadStatus.pendingStatus;
                    break;
                case 1:
                    switch (download.statusDetail) {
                        case 4:
                            status = DownloadStatus.mergingStatus;
                            break;
                        case 1:
                            status = DownloadStatus.preparingStatus;
                            break;
                        default:
                            status = DownloadStatus.runningStatus;
                            break;
                    }
                    break;
                case 2:
                    status = DownloadStatus.pausedStatus;
                    break;
                case 3:
                    status = DownloadStatus.successfulStatus;
                    break;
                case 4:
                    status = DownloadStatus.failedStatus;
                    break;
            }

            statusText.setText(status);

            actionRow.setVisibility(showDownloadStats ? View.VISIBLE : View.GONE);

            speedText.setVisibility(showDownloadStats ? View.VISIBLE : View.GONE);
            // Remaining time is (total − downloaded) / speed. For example, 100,000,000 left at a
            // speed of 2,000,000 passes 50 to formatDuration. With no speed, no total, or a
            // download that is not running, the infinity sign is shown.
            speedText.setText(
                    isRunning && download.speed > 0 && download.hasTotalSize() ? Formats.formatDuration(
                            download.speed > 0 ? (download.totalBytes - download.downloadedBytes) / download.speed : 0
                    ) : "∞"
            );
        }

        String errorMsgText = DownloadStatus.failedStatus;

        // The error text is built for every download but shown only when it has failed.
        // statusDetail is passed as the error code.
        String errorMsgPrefix = AppUtils.getFormattedString(
                R.string.downloadErrorMsgPrefix,
                DownloadErrors.getErrorMessage(download.statusDetail)
        );

        boolean showError = download.isFailed();

        if (showError) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(errorMsgPrefix);
        } else {
            errorText.setVisibility(View.GONE);
        }

        int colorResId;
        // Picks the ring colour by status: pending (0) shares the paused colour, and any code
        // outside 0 to 4 gets the default colour.
        switch (download.status) {
            case 1:
                colorResId = R.color.progress_running;
                break;
            case 2:
                colorResId = R.color.progress_paused;
                break;
            case 3:
                colorResId = R.color.progress_finished;
                break;
            case 4:
                colorResId = R.color.progress_error;
                break;
            case 0:
                colorResId = R.color.progress_paused;
                break;
            default:
                colorResId = R.color.progress_default;
                break;
        }

        int progressPercentage = 0;

        // Progress comes from d_2.m only when a total, some progress or a registry entry exists.
        // Its first two values are used as current and total for AppHelpers.percentage.
        if (download.hasTotalSize() || download.hasProgress() || AdblockManager.getRegistry()
                .contains(
                        download.id
                )) {
            int[] progressInfo = d_2.m(download);
            int currentProgress = progressInfo[0];
            int totalProgress = progressInfo[1];

            progressRing.setMax(100);

            progressRing.setProgress(AppHelpers.percentage(currentProgress, totalProgress));
        } else {
            progressRing.setMax(100);

            // Otherwise both arguments are 0, so the ring shows whatever AppHelpers.percentage
            // returns for a zero total.
            progressRing.setProgress(AppHelpers.percentage(progressPercentage, progressPercentage));
        }
        // The stroke colour comes from the resource picked above, resolved against the ring's own
        // context.
        progressRing.setFinishedStrokeColor(h_2.c(
                progressRing.getContext(),
                colorResId
        ));
    }


}
