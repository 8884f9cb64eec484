/*
 * Keeps a page-level exception filter's text and writes it as one UTF string; equality and hashing
 * use only the text.
 */
package filter;

import app.serialization.StreamWriter;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A page-level exception filter of a list ("@@...$document" or "$elemhide"), kept as written.
 */
public final class WhiteListFilter implements StreamWriter {
    public final String text;

    public WhiteListFilter(String text) {
        this.text = text;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(text);
    }

    @Override
    public boolean equals(Object o) {
        // Same text means equal, so sets hold one copy of each rule.
        return o instanceof WhiteListFilter && ((WhiteListFilter) o).text.equals(text);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
