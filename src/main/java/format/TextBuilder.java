package format;

public abstract class TextBuilder {
    /** The index in the sort dialog of a sort order (SortOrderUtils.DEFAULT is 1, at index 0). */
    public static int getSortIndex(int sortOrder) {
        return sortOrder - 1;
    }
}
