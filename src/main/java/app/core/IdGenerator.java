package app.core;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class IdGenerator {
    /**
     * 生成伪随机且唯一的ID. The ID is built from 17 bytes: the 16 bytes of a random UUID, whose first
     * byte gets 0111 in its most significant 4 bits, followed by the original first byte. It is
     * encoded as URL-safe Base64 without padding or line breaks.
     */
    public static String generateId() {
        final UUID uuid = UUID.randomUUID();
        final ByteBuffer buf = ByteBuffer.wrap(new byte[17]);
        buf.putLong(uuid.getMostSignificantBits());
        buf.putLong(uuid.getLeastSignificantBits());
        final byte[] idBytes = buf.array();
        // Saves the original first byte before the next line overwrites it, so these two lines
        // must stay in this order.
        idBytes[16] = idBytes[0];
        // The high four bits become 0111, so the first Base64 character is always c, d, e or f.
        idBytes[0] = (byte) ((VERSION_BITS | (idBytes[0] & LOW_NIBBLE_MASK)));
        // 17 bytes encode to 23 characters without padding; keeping 22 keeps 132 of the 136 bits.
        final String base64 = new String(Base64.encode(idBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
                Charset.defaultCharset());

        // 截取前22个字符
        return base64.substring(0, 22);
    }

    public static final byte VERSION_BITS = Byte.parseByte("01110000", 2);

    public static final byte LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);
}
