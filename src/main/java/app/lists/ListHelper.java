package app.lists;

import java.util.List;

/**
 * The step of a loop that fills a list: adds the element and gives the next index.
 */
public final class ListHelper {

    private ListHelper() {
    }

    public static int addAndAdvance(Object element, List list, Object unused, int index, int step) {
        list.add(element);
        return index + step;
    }
}
