package app.ui.files;

import app.download3.ChunkListener;
import app.download3.FileDownloadTask;

/**
 * Counts the bytes written for one file of a multi-file download. Kind 16, the only one created,
 * has the file task as target.
 */
public final class ChunkCallback implements ChunkListener {

    public final FileDownloadTask target;
    public final int kind;

    public ChunkCallback(FileDownloadTask target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChunk(int bytesRead) {
        target.task.downloaded += bytesRead;
        target.progressNotifier.notifyProgress();
    }
}
