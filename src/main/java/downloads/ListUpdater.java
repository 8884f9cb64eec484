/*
 * Handles a track picked for a DownloadTask. It then either finishes by updating the
 * DownloadDialog or asks the task to show a chooser. In mode 0 a candidate list is built. With a
 * result whose language passes c_2.E, the candidates are the ready tracks in that language. With a
 * language that fails the check, there are none. With no result, all ready tracks are candidates.
 * Other modes only add the result once and update the dialog.
 */
package downloads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.download.dialog.DownloadDialog;
import app.download.dialog.DownloadItem;
import app.download.tasks.DownloadTask;

import com.bumptech.glide.c_2;

import tracks.TrackInfo;

public final class ListUpdater {

    public final DownloadTask state;
    public final int mode;

    public ListUpdater(DownloadTask state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    public final void handleResult(TrackInfo result) {
        switch (this.mode) {
            case 0: {
                DownloadTask task = this.state;
                ArrayList selected = (ArrayList) task.selected;
                if (result != null) {
                    selected.add(result);
                }

                List all = (List) task.tracks;
                List filtered;
                if (result != null) {
                    String id = result.language;
                    if (c_2.E(id)) {
                        // Ready tracks sharing the chosen track's language
                        ArrayList sameRawList = new ArrayList<>(all.size());
                        filtered = sameRawList;
                        for (TrackInfo t : (List<TrackInfo>) all) {
                            if (t.isReady()) {
                                String nextId = t.language;
                                if (c_2.E(nextId) && nextId.equals(id)) {
                                    sameRawList.add(t);
                                }
                            }
                        }
                        // Example: the result is a default track and two ready tracks share its
                        // language. The result is put in front, giving three candidates, and a
                        // chooser opens. The result can appear twice if it is itself a ready track
                        // in the list.
                        if (sameRawList.size() > 1 && result.isDefault) {
                            sameRawList.add(0, result);
                        }
                    } else {
                        filtered = Collections.emptyList();
                    }
                } else {
                    ArrayList readyList = new ArrayList<>(all.size());
                    filtered = readyList;
                    for (TrackInfo t : (List<TrackInfo>) all) {
                        if (t.isReady()) {
                            readyList.add(t);
                        }
                    }
                }

                // Zero or one candidate ends selection. A single candidate is added to the
                // selection, and with none the dialog gets the selection unchanged.
                if (filtered.size() <= 1) {
                    if (filtered.size() == 1) {
                        selected.add((TrackInfo) filtered.get(0));
                    }

                    DownloadItem item = (DownloadItem) task.item;
                    DownloadDialog dialog = (DownloadDialog) task.callback;
                    dialog.updateItems(item, selected);
                } else {
                    task.showChooser(filtered);
                }
                return;
            }
            default: {
                DownloadTask task = this.state;
                ArrayList al = (ArrayList) task.selected;
                // The contains check keeps this mode from adding the same track twice.
                if (result != null && !al.contains(result)) {
                    al.add(result);
                }

                DownloadItem item = (DownloadItem) task.item;
                DownloadDialog dialog = (DownloadDialog) task.callback;
                dialog.updateItems(item, al);
                return;
            }
        }
    }
}
