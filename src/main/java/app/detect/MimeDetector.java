/*
 * Sniffs a body's media type. It reads up to 189 bytes from the stream the callable opens, then
 * tests them against known signatures in a fixed order and returns the first match.
 */
package app.detect;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/**
 * Tells the type of a body from its first bytes, for responses that name no usable type.
 */
public final class MimeDetector {

    public static final MimeDetector instance = new MimeDetector();

    private static final int PROBE_BYTES = 189;

    /** The MIME type, or null when the bytes match no known media format. */
    public String detect(Callable source) throws Exception {
        byte[] head = new byte[PROBE_BYTES];
        int length = 0;
        try (InputStream in = (InputStream) source.call()) {
            int read;
            // read may return fewer bytes than asked for, so the loop keeps filling head until it
            // is full or the stream ends; try-with-resources closes the stream.
            while (length < head.length && (read = in.read(head, length, head.length - length)) > 0) {
                length += read;
            }
        }
        // ISO-8859-1 maps each byte to exactly one char, so offsets in text equal byte offsets for
        // the startsWith checks.
        String text = new String(head, 0, length, StandardCharsets.ISO_8859_1);
        if (text.startsWith("#EXTM3U")) {
            return "application/vnd.apple.mpegurl";
        }
        if (text.contains("<MPD")) {
            return "application/dash+xml";
        }
        if (length >= 8 && text.startsWith("ftyp", 4)) {
            return text.startsWith("M4A", 8) ? "audio/mp4" : "video/mp4";
        }
        if (length >= 4 && (head[0] & 0xFF) == 0x1A && (head[1] & 0xFF) == 0x45 && (head[2] & 0xFF) == 0xDF && (head[3] & 0xFF) == 0xA3) {
            return "video/webm";
        }
        // A transport stream packet is 188 bytes long and starts with 0x47, so with a full probe
        // the byte at index 188 must also be 0x47. A shorter body is judged by its first byte
        // alone.
        if (length >= 1 && (head[0] & 0xFF) == 0x47 && (length < 189 || (head[188] & 0xFF) == 0x47)) {
            return "video/mp2t";
        }
        // Matches either an ID3 tag or an MPEG audio frame sync, which is 0xFF followed by a byte
        // whose top three bits are set.
        if (text.startsWith("ID3") || (length >= 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xE0) == 0xE0)) {
            return "audio/mpeg";
        }
        if (text.startsWith("FLV")) {
            return "video/x-flv";
        }
        return null;
    }
}
