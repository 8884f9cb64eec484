package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The parts of a text between separators, in order; empty parts included. A subclass says where
 * separators start and end.
 */
public abstract class ks0 implements Iterator<Object> {
    public final CharSequence text;
    private int offset;
    private String pending;

    protected ks0(CharSequence text) {
        this.text = text;
    }

    /** The index of the first separator at or after start, or -1 when there is none. */
    public abstract int separatorStart(int start);

    /** The index just past the separator that starts at separatorPosition. */
    public abstract int separatorEnd(int separatorPosition);

    @Override
    public boolean hasNext() {
        if (pending != null) {
            return true;
        }
        if (offset == -1) {
            return false;
        }
        int start = offset;
        int separator = separatorStart(start);
        int end;
        if (separator == -1) {
            end = text.length();
            offset = -1;
        } else {
            end = separator;
            offset = separatorEnd(separator);
        }
        pending = text.subSequence(start, end).toString();
        return true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String part = pending;
        pending = null;
        return part;
    }
}
