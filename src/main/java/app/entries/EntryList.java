/*
 * Holds a layout's columns as Entry objects, in list order.
 */
package app.entries;

import java.util.ArrayList;
import java.util.List;

public final class EntryList {
    public final List<Entry> items = new ArrayList<>();
}
