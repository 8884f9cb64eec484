/*
 * Walks the playlist text line by line, keeping tag state (discontinuity number, pending duration,
 * gap flag, last init address) that the next URI line uses and then resets. Tags it does not know
 * are skipped.
 */
package kj;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import wf.MediaSegment;
import zf.StreamSource;

/**
 * Reads the entries of an HLS media playlist (RFC 8216): the init section of each EXT-X-MAP, then
 * every media segment with its duration and discontinuity number. Relative addresses are resolved
 * against the address the playlist came from.
 */
public final class PlaylistParser {

    /**
     * Entries of the playlist in order, at most maxEntries of them. An init section is listed once,
     * before the first segment it belongs to.
     */
    public List parse(String playlistUrl, StreamSource source, int maxEntries) {
        // The source's own url wins when it is set and not empty; otherwise the requested playlist
        // address is the base.
        String base = source.url != null && !source.url.isEmpty() ? source.url : playlistUrl;
        ArrayList<MediaSegment> entries = new ArrayList<>();
        int discontinuity = 0;
        long durationUs = -1L;
        boolean gap = false;
        String lastMap = null;
        // Lines may end in LF or CRLF.
        for (String rawLine : source.body.split("\\r?\\n")) {
            // The check runs before each line and each line adds at most one entry, so the list
            // never exceeds maxEntries; with 0 it stays empty.
            if (entries.size() >= maxEntries) {
                break;
            }
            String line = rawLine.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#")) {
                if (line.startsWith("#EXT-X-DISCONTINUITY-SEQUENCE:")) {
                    // A bad number resets the count to 0.
                    discontinuity = parseInt(line.substring(line.indexOf(':') + 1), 0);
                } else if (line.equals("#EXT-X-DISCONTINUITY")) {
                    discontinuity++;
                } else if (line.startsWith("#EXTINF:")) {
                    String value = line.substring(8);
                    int comma = value.indexOf(',');
                    // "#EXTINF:9.009,Intro" gives 9.009 × 1,000,000 = 9,009,000 µs. An unparsable
                    // value gives -1 s, so -1,000,000.
                    durationUs = (long) (parseDouble(comma >= 0 ? value.substring(0, comma) : value) * 1_000_000L);
                } else if (line.equals("#EXT-X-GAP")) {
                    gap = true;
                } else if (line.startsWith("#EXT-X-MAP:")) {
                    String uri = attribute(line, "URI");
                    if (uri != null) {
                        String url = resolve(base, uri);
                        // Only the last init address is remembered, so a repeat right after it is
                        // skipped, but switching back to an earlier one lists it again.
                        if (!url.equals(lastMap)) {
                            lastMap = url;
                            entries.add(new MediaSegment(url, true, discontinuity, -1L, false));
                        }
                    }
                }
                continue;
            }
            entries.add(new MediaSegment(resolve(base, line), false, discontinuity, durationUs, gap));
            // The duration and gap flag apply to one segment only; a segment with no EXTINF of its
            // own gets -1.
            durationUs = -1L;
            gap = false;
        }
        return entries;
    }

    /** The value of a quoted or plain attribute of a tag line, or null. */
    static String attribute(String line, String name) {
        // The name is matched case-insensitively against an upper-cased line; the value is cut
        // from the original line.
        String upper = line.toUpperCase(Locale.ROOT);
        int at = upper.indexOf(name + "=");
        // A match counts only after ':' or ',' (or at index 0), so URI= inside a longer name such
        // as XURI= is skipped.
        while (at > 0 && upper.charAt(at - 1) != ':' && upper.charAt(at - 1) != ',') {
            at = upper.indexOf(name + "=", at + 1);
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 1;
        if (start < line.length() && line.charAt(start) == '"') {
            // A quote that is never closed takes the rest of the line.
            int end = line.indexOf('"', start + 1);
            return end < 0 ? line.substring(start + 1) : line.substring(start + 1, end);
        }
        int end = line.indexOf(',', start);
        return end < 0 ? line.substring(start) : line.substring(start, end);
    }

    static String resolve(String base, String reference) {
        try {
            // Spaces are escaped because URI.create rejects them. If the base or the reference
            // still fails, the reference comes back unresolved.
            return URI.create(base).resolve(reference.replace(" ", "%20")).toString();
        } catch (IllegalArgumentException e) {
            return reference;
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return -1d;
        }
    }
}
