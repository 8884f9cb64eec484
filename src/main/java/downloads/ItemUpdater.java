/*
 * Takes a chosen TrackFormat and refreshes a DownloadDialog, using fields of the yd0 state. The
 * list cast from f collects the selections, d is cast to the DownloadItem and g to the dialog.
 * Mode 0 adds the result and updates the dialog straight away. Other modes do the same only when b
 * is at most 1, and then also add the first ready entry from e. Otherwise control passes to
 * task.e().
 */
package downloads;

import com.google.android.gms.internal.ads.yd0;

import java.util.ArrayList;
import java.util.Iterator;

import app.download.dialog.DownloadDialog;
import app.download.dialog.DownloadItem;

import media.parse.session.TrackFormat;

public final class ItemUpdater {

    public final yd0 state;
    public final int mode;

    public ItemUpdater(yd0 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    public final void handleResult(TrackFormat result) {
        switch (this.mode) {
            case 0: {
                yd0 task = this.state;
                ArrayList selected = (ArrayList) task.f;
                // A null result adds nothing, but the dialog is still updated with the existing
                // selection.
                if (result != null) {
                    selected.add(result);
                }

                DownloadItem item = (DownloadItem) task.d;
                DownloadDialog dialog = (DownloadDialog) task.g;
                dialog.updateItems(item, selected);
                return;
            }
            default: {
                yd0 task = this.state;
                ArrayList selected = (ArrayList) task.f;
                if (result != null) {
                    selected.add(result);
                }

                // Example: with b = 1 and e holding an entry that is not ready followed by a ready
                // entry X, the selection receives the result and then X before the dialog updates.
                if (task.b <= 1) {
                    ArrayList all = (ArrayList) task.e;
                    Iterator iterator = all.iterator();

                    // First ready entry, or null when there is none
                    TrackFormat entry;
                    do {
                        if (!iterator.hasNext()) {
                            entry = null;
                            break;
                        }

                        entry = (TrackFormat) iterator.next();
                    } while (!entry.isReady());

                    if (entry != null) {
                        selected.add(entry);
                    }

                    DownloadItem item = (DownloadItem) task.d;
                    DownloadDialog dialog = (DownloadDialog) task.g;
                    dialog.updateItems(item, selected);
                    return;
                }

                // When b exceeds 1, the dialog is not updated here and the task's e method is
                // called instead.
                task.e();
                return;
            }
        }
    }
}
