/*
 * Selector string as a stream-writable value: written with a single writeUTF, compared and hashed
 * by the string alone, and printed as the bare string.
 */
package filter;

import app.serialization.StreamWriter;
import common.Analytics;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class PlainSelector implements StreamWriter {
    public final String selector;

    public PlainSelector(String selector) {
        this.selector = selector;
    }

    @Override
    public final void write(DataOutputStream out) throws IOException {
        // The selector is written as length-prefixed modified UTF-8, and a null selector makes
        // writeUTF throw.
        out.writeUTF(this.selector);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || PlainSelector.class != o.getClass()) {
            return false;
        }
        return Analytics.areEqual(this.selector, ((PlainSelector) o).selector);
    }

    @Override
    public final int hashCode() {
        // The hash comes from the selector alone, matching equals, which compares nothing else.
        return Arrays.hashCode(new Object[]{this.selector});
    }

    @Override
    public final String toString() {
        return this.selector;
    }
}
