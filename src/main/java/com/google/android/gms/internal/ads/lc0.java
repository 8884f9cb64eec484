package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Splits text on a separator character; w finds the separators. Empty parts are kept.
 */
public final class lc0 {

    public final SplitStrategy w;

    public lc0(SplitStrategy w) {
        this.w = w;
    }

    /**
     * A splitter on the characters the matcher accepts.
     */
    public static lc0 u(final zr0 separator) {
        return new lc0((splitter, text) -> new ks0(text) {
            @Override
            public int separatorStart(int start) {
                for (int i = start; i < this.text.length(); i++) {
                    if (separator.matches(this.text.charAt(i))) {
                        return i;
                    }
                }
                return -1;
            }

            @Override
            public int separatorEnd(int separatorPosition) {
                return separatorPosition + 1;
            }
        });
    }

    /**
     * The parts of text, in order.
     */
    public List x(CharSequence text) {
        ArrayList parts = new ArrayList();
        Iterator iterator = w.y(this, text);
        while (iterator.hasNext()) {
            parts.add(iterator.next());
        }
        return parts;
    }
}
