package app.collect;

import java.util.ArrayList;
import java.util.List;

import app.functions.ValueMapper;

/** List helpers. */
public final class ListViews {
    private ListViews() {
    }

    /** A new list with mapper applied to each element, in order. */
    public static List transform(List list, ValueMapper mapper) {
        ArrayList result = new ArrayList(list.size());
        for (Object item : list) {
            result.add(mapper.apply(item));
        }
        return result;
    }
}
