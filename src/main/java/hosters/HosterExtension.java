package hosters;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import items.ItemFactory;
import settings.AppSettings;

/**
 * The file store handed to the download manager: its items are the files in the download
 * directory. kind tells which store it is.
 */
public class HosterExtension extends ItemFactory {

    public final int kind;

    public HosterExtension(int kind) {
        super(kind);
        this.kind = kind;
    }

    @Override
    public List getItems() {
        File[] files = new File(AppSettings.getDownloadDirectory()).listFiles();
        return files == null ? new ArrayList() : new ArrayList(Arrays.asList(files));
    }
}
