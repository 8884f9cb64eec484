package storage;

import java.io.File;
import java.util.ArrayList;

import valnonix.apps.vd.application.MyApplication;

/**
 * Deletes the icon files of rows dropped by a database upgrade: kind 0 bookmark icons, kind 1
 * short cut icons.
 */
public final class ListLoadedEvent implements Runnable {

    public final int kind;
    public final ArrayList<String> iconFileNames;

    public ListLoadedEvent(int kind, ArrayList<String> iconFileNames) {
        this.kind = kind;
        this.iconFileNames = iconFileNames;
    }

    @Override
    public void run() {
        File dir = MyApplication.getInstance().getFilesDir();
        for (String name : iconFileNames) {
            if (name != null && !name.isEmpty()) {
                new File(dir, name).delete();
            }
        }
    }
}
