package startup;

import java.io.File;

import app.support.SwitchHolder;
import mediastore.MediaStoreHelper;
import settings.AppSettings;

/**
 * Background work started from the main screen and the settings; kind picks the job.
 * 3 builds the storage roots off the UI thread, 4 and 6 put the download directory in or out of
 * the gallery as the fileUpdateGallery setting says (below API 30), 5 makes sure the download
 * directory exists.
 */
public final class TabsEvent implements Runnable {

    public final int kind;

    public TabsEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                SwitchHolder.getInstance();
                break;
            case 4:
            case 6:
                MediaStoreHelper.setNoMedia(AppSettings.getDownloadDirectory(), AppSettings.isFileUpdateGallery());
                break;
            case 5:
                new File(AppSettings.getDownloadDirectory()).mkdirs();
                break;
        }
    }
}
