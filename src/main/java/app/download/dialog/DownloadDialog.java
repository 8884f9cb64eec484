package app.download.dialog;

import java.util.List;

/**
 * Told the tracks chosen for an item, to go on with its download.
 */
public interface DownloadDialog {

    void updateItems(DownloadItem item, List selected);
}
