package app.slot;

import app.base.ContentView;

/**
 * A content view that MainContentFragment can switch to; kind tells which one.
 */
public abstract class ContentSlot extends ContentView {

    public final int kind;

    public ContentSlot(int kind) {
        this.kind = kind;
    }
}
