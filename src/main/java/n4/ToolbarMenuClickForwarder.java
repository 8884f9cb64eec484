package n4;

import o.o_2;

/**
 * Forwards action menu clicks to the toolbar (w) that holds the menu.
 */
public final class ToolbarMenuClickForwarder implements o_2 {
    public final Object w;

    public ToolbarMenuClickForwarder(Object w) {
        this.w = w;
    }
}
