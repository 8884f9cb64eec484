package format;

import java.util.List;

/** Small string and list building steps. */
public abstract class Formatter {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** A builder that already holds parts, for more to be appended. */
    public static StringBuilder startBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Adds item to list and returns the next index. */
    public static int addNext(Object item, List list, Object sameItem, int index, int step) {
        list.add(item);
        return index + step;
    }
}
