package hosters;

import items.ItemFactory;

/**
 * The file store handed to the download manager; kind tells which one it is.
 */
public class HosterExtension extends ItemFactory {

    public final int kind;

    public HosterExtension(int kind) {
        this.kind = kind;
    }
}
