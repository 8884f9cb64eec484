/*
 * Maps one codec string to a MIME type by testing its prefix in a fixed order of checks, returning
 * null for null input or any prefix it does not know.
 */
package codecs;

import java.util.Locale;

/**
 * The MIME type of an RFC 6381 codec string (as in an HLS CODECS attribute).
 */
public abstract class MimeTypes {
    public static String forCodec(String codec) {
        if (codec == null) {
            return null;
        }
        // Surrounding spaces and case are dropped first, so " AVC1.64001F" matches the "avc1"
        // prefix and gives "video/avc".
        String c = codec.trim().toLowerCase(Locale.ROOT);
        if (c.startsWith("avc1") || c.startsWith("avc3")) {
            return "video/avc";
        }
        if (c.startsWith("hev1") || c.startsWith("hvc1")) {
            return "video/hevc";
        }
        if (c.startsWith("vp9") || c.startsWith("vp09")) {
            return "video/x-vnd.on2.vp9";
        }
        if (c.startsWith("vp8") || c.startsWith("vp08")) {
            return "video/x-vnd.on2.vp8";
        }
        if (c.startsWith("av01")) {
            return "video/av01";
        }
        // "mp4a.40.34" is kept out of the AAC branch because it falls through to the MPEG audio
        // branch below, so it gives "audio/mpeg" while "mp4a.40.2" gives "audio/mp4a-latm".
        if (c.startsWith("mp4a") && !c.equals("mp4a.40.34")) {
            return "audio/mp4a-latm";
        }
        if (c.startsWith("ac-3") || c.startsWith("dac3")) {
            return "audio/ac3";
        }
        if (c.startsWith("ec-3") || c.startsWith("dec3")) {
            return "audio/eac3";
        }
        if (c.startsWith("opus")) {
            return "audio/opus";
        }
        if (c.startsWith("flac")) {
            return "audio/flac";
        }
        if (c.startsWith("vorbis")) {
            return "audio/vorbis";
        }
        if (c.startsWith("mp3") || c.equals("mp4a.40.34")) {
            return "audio/mpeg";
        }
        if (c.startsWith("stpp")) {
            return "application/ttml+xml";
        }
        if (c.startsWith("wvtt")) {
            return "text/vtt";
        }
        // Anything unmatched, such as "hls" or an empty string, ends here.
        return null;
    }
}
