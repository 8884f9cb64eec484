package fontres;

import fonts.FontFile;

/**
 * A font family declared in resources: its files.
 */
public final class FontInfo {
    public final FontFile[] files;

    public FontInfo(FontFile[] files) {
        this.files = files;
    }
}
