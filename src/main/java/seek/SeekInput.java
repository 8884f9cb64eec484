package seek;

import java.io.IOException;

/** Input read ahead without consuming it: position and length in bytes. */
public abstract class SeekInput {
    public long position;
    public long length;

    public abstract void peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
