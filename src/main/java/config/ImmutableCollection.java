package config;

import app.serial.LongPair;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ImmutableCollection {
    /** Reads the two longs that LongPair.write stored, in the same order. */
    public static LongPair readConfig(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(stream);
        long to = in.readLong();
        long from = in.readLong();
        return new LongPair(to, from);
    }
}
