package selectors;

import fonts.FontFile;

/**
 * Reads the weight and slant of the items a best match is chosen from; kind 15 reads FontFile.
 */
public final class ItemFactory {
    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    public int getWeight(Object item) {
        return ((FontFile) item).weight;
    }

    public boolean isItalic(Object item) {
        return ((FontFile) item).italic;
    }
}
