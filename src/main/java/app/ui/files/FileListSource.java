package app.ui.files;

/**
 * Where the native ad row sits among the file rows. While ads are enabled one ad row leads the
 * list; count() is the number of ad rows, shown even when the folder is empty.
 */
public final class FileListSource {
    public final int adRows;

    public FileListSource(boolean adsEnabled) {
        this.adRows = adsEnabled ? 1 : 0;
    }

    public int count() {
        return this.adRows;
    }

    public boolean isAd(int position) {
        return position < this.adRows;
    }

    public int fileIndex(int position) {
        return position - this.adRows;
    }
}
