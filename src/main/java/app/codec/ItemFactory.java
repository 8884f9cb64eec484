package app.codec;

import java.io.DataInputStream;
import java.io.IOException;

import app.serialization.StreamReader;
import filter.WhiteListFilter;

/**
 * Reads one element of a stored filter list: kind 10 a text (a domain), kind 12 a page-level
 * exception filter.
 */
public final class ItemFactory implements StreamReader {
    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(DataInputStream in) throws IOException {
        switch (kind) {
            case 10:
                return in.readUTF();
            case 12:
                return new WhiteListFilter(in.readUTF());
            default:
                throw new IllegalStateException("Kind " + kind + " reads no list elements");
        }
    }
}
