package com.google.android.gms.internal.ads;

/** How a splitter finds separators: y gives an iterator over the parts of text. */
public interface SplitStrategy {
    ks0 y(lc0 splitter, CharSequence text);
}
