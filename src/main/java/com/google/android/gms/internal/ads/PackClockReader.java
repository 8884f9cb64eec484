package com.google.android.gms.internal.ads;

import media.ParsableBuffer;

/** Reads the system clock reference (90 kHz) of an MPEG program stream pack header. */
public final class PackClockReader {
    private static final long UNSET = -9223372036854775807L;

    /** The SCR at the buffer's position, which is left unchanged; UNSET when the marker bits are wrong. */
    public static long c(ParsableBuffer buffer) {
        int start = buffer.position;
        if (buffer.bytesLeft() < 9) {
            return UNSET;
        }
        byte[] b = new byte[9];
        buffer.readBytes(b, 0, 9);
        buffer.setPosition(start);
        if ((b[0] & 0xC4) != 0x44 || (b[2] & 0x04) != 0x04 || (b[4] & 0x04) != 0x04
                || (b[5] & 0x01) != 0x01 || (b[8] & 0x03) != 0x03) {
            return UNSET;
        }
        return ((b[0] & 0x38L) >> 3) << 30 | (b[0] & 0x03L) << 28 | (b[1] & 0xFFL) << 20
                | ((b[2] & 0xF8L) >> 3) << 15 | (b[2] & 0x03L) << 13 | (b[3] & 0xFFL) << 5
                | (b[4] & 0xF8L) >> 3;
    }
}
