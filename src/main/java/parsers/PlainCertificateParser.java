/*
 * Reads a whole HLS playlist as UTF-8 text and classifies it. Any #EXT-X-STREAM-INF makes it a
 * master playlist; failing that, #EXTINF or #EXT-X-TARGETDURATION makes it a media playlist, and
 * anything else fails. The master path pairs each stream-info line with the next URI line, and the
 * media path carries tag values forward until a URI line turns them into a segment. Both use
 * attribute to pull values out of attribute lists. requiresHeader is the hook a subclass can
 * override to make the header mandatory.
 */
package parsers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import parsing.ViewController;
import playlist.ListingOptions;
import playlist.MediaPlaylist;
import playlist.Rendition;
import playlist.RenditionType;
import playlist.Segment;
import playlist.SegmentDuration;
import playlist.StreamInfo;
import playlist.Variant;
import responsedata.AdResponseData;

/**
 * Reads an HLS playlist (RFC 8216). A media playlist becomes the primary result, a master
 * playlist (one with #EXT-X-STREAM-INF) the secondary one. URIs are kept as written; the reader
 * resolves them against the playlist's address. A text with no playlist tag at all is rejected.
 */
public class PlainCertificateParser extends ViewController {
    public final InputStream input;

    public PlainCertificateParser(InputStream input) {
        this.input = input;
    }

    @Override
    public AdResponseData parse() throws IOException {
        String text = readText(input);
        // A leading byte order mark survives UTF-8 decoding as one character and is removed so the
        // header check sees #EXTM3U.
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        // Splits on CRLF, LF or a lone CR; String.split drops trailing empty strings, so a text
        // made only of line breaks gives no lines at all, hence the length check.
        String[] lines = text.split("\\r?\\n|\\r");
        if (requiresHeader() && (lines.length == 0 || !lines[0].trim().equals("#EXTM3U"))) {
            throw new IOException("Missing #EXTM3U header");
        }
        // The tag is searched for anywhere in the text and ahead of the media tags, so a text
        // holding both kinds is read as a master playlist.
        if (text.contains("#EXT-X-STREAM-INF")) {
            return new AdResponseData(null, parseMaster(lines));
        }
        if (text.contains("#EXTINF") || text.contains("#EXT-X-TARGETDURATION")) {
            return new AdResponseData(parseMedia(lines), null);
        }
        throw new IOException("Not an HLS playlist");
    }

    /** Whether the #EXTM3U header must open the text; this lenient reader lets it be missing. */
    protected boolean requiresHeader() {
        return false;
    }

    static ListingOptions parseMaster(String[] lines) {
        ListingOptions master = new ListingOptions();
        // The variant whose #EXT-X-STREAM-INF was seen but whose URI line has not come yet; a
        // second stream-info line before a URI replaces it, and a URI line with none pending is
        // ignored.
        Variant pending = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                pending = new Variant();
                readStreamInfo(pending.info, line.substring(18));
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                String attrs = line.substring(13);
                Rendition rendition = new Rendition();
                rendition.type = renditionType(attribute(attrs, "TYPE"));
                rendition.groupId = attribute(attrs, "GROUP-ID");
                rendition.name = attribute(attrs, "NAME");
                rendition.language = attribute(attrs, "LANGUAGE");
                rendition.uri = attribute(attrs, "URI");
                // Renditions whose TYPE is missing or not one of the four known values are
                // dropped.
                if (rendition.type != null) {
                    master.renditions.add(rendition);
                }
            } else if (!line.startsWith("#") && pending != null) {
                pending.url = line;
                master.variants.add(pending);
                pending = null;
            }
        }
        return master;
    }

    static MediaPlaylist parseMedia(String[] lines) {
        MediaPlaylist playlist = new MediaPlaylist();
        // duration, discontinuity and tag apply only to the next URI line and are cleared after
        // it, while initSection and key stay in force until a later #EXT-X-MAP or #EXT-X-KEY, so
        // consecutive segments share those objects.
        SegmentDuration duration = null;
        boolean discontinuity = false;
        Segment initSection = null;
        String tag = null;
        tracks.TrackSettings key = null;
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith("#EXTINF:")) {
                String value = line.substring(8);
                int comma = value.indexOf(',');
                try {
                    // Only the number before the first comma counts, so "9.009,Intro" gives 9.009;
                    // an unparsable value leaves the next segment without a duration.
                    duration = new SegmentDuration(Double.parseDouble((comma >= 0 ? value.substring(0, comma) : value).trim()));
                } catch (NumberFormatException e) {
                    duration = null;
                }
            } else if (line.equals("#EXT-X-DISCONTINUITY")) {
                discontinuity = true;
            } else if (line.equals("#EXT-X-ENDLIST")) {
                playlist.ended = true;
            } else if (line.startsWith("#EXT-X-MAP:")) {
                String uri = attribute(line.substring(11), "URI");
                // A #EXT-X-MAP without a URI changes nothing, so the earlier init section stays in
                // force.
                if (uri != null) {
                    initSection = new Segment();
                    initSection.uri = uri;
                    initSection.tag = attribute(line.substring(11), "BYTERANGE");
                }
            } else if (line.startsWith("#EXT-X-BYTERANGE:")) {
                // The byte range is kept as written, unparsed, for the next segment only.
                tag = line.substring(17);
            } else if (line.startsWith("#EXT-X-KEY:")) {
                // Applies to every segment up to the next key; METHOD=NONE ends encryption.
                key = new tracks.TrackSettings();
                String method = attribute(line.substring(11), "METHOD");
                // A missing METHOD or NONE gives NONE and AES-128 gives AES_128; every other value
                // falls to SAMPLE_AES.
                key.mode = method == null || method.equals("NONE") ? tracks.TrackMode.NONE : method.equals("AES-128") ? tracks.TrackMode.AES_128 : tracks.TrackMode.SAMPLE_AES;
            } else if (!line.startsWith("#")) {
                Segment segment = new Segment();
                segment.uri = line;
                segment.duration = duration;
                segment.discontinuity = discontinuity;
                segment.initSection = initSection;
                segment.tag = tag;
                segment.settings = key;
                playlist.segments.add(segment);
                duration = null;
                discontinuity = false;
                tag = null;
            }
        }
        return playlist;
    }

    /**
     * Numeric fields whose attribute is absent or unparsable are left unchanged, while the group
     * names are always assigned, null when absent.
     */
    static void readStreamInfo(StreamInfo info, String attrs) {
        String bandwidth = attribute(attrs, "BANDWIDTH");
        if (bandwidth != null) {
            try {
                info.bandwidth = Integer.parseInt(bandwidth);
            } catch (NumberFormatException ignored) {
            }
        }
        String codecs = attribute(attrs, "CODECS");
        if (codecs != null) {
            List list = new ArrayList();
            // CODECS "avc1.4d401f, mp4a.40.2" yields two trimmed entries, and empty pieces from
            // stray commas are skipped.
            for (String codec : codecs.split(",")) {
                if (!codec.trim().isEmpty()) {
                    list.add(codec.trim());
                }
            }
            info.codecs = list;
        }
        String resolution = attribute(attrs, "RESOLUTION");
        if (resolution != null) {
            // "1280x720" splits at index 4 into 1280 and 720, and "1280X720" works after
            // lower-casing; with no 'x' the index is -1, substring throws, and the catch leaves
            // resolution unset.
            int x = resolution.toLowerCase().indexOf('x');
            try {
                info.resolution = new StreamInfo.Resolution(Integer.parseInt(resolution.substring(0, x)), Integer.parseInt(resolution.substring(x + 1)));
            } catch (RuntimeException ignored) {
            }
        }
        String frameRate = attribute(attrs, "FRAME-RATE");
        if (frameRate != null) {
            try {
                info.frameRate = Float.parseFloat(frameRate);
            } catch (NumberFormatException ignored) {
            }
        }
        info.audioGroup = attribute(attrs, "AUDIO");
        info.videoGroup = attribute(attrs, "VIDEO");
        info.subtitlesGroup = attribute(attrs, "SUBTITLES");
        String captions = attribute(attrs, "CLOSED-CAPTIONS");
        info.captionsGroup = "NONE".equals(captions) ? null : captions;
    }

    static RenditionType renditionType(String type) {
        if ("AUDIO".equals(type)) {
            return RenditionType.AUDIO;
        }
        if ("VIDEO".equals(type)) {
            return RenditionType.VIDEO;
        }
        if ("SUBTITLES".equals(type)) {
            return RenditionType.SUBTITLES;
        }
        if ("CLOSED-CAPTIONS".equals(type)) {
            return RenditionType.CLOSED_CAPTIONS;
        }
        return null;
    }

    /** The value of name in an attribute list, unquoted; null when absent. */
    static String attribute(String attrs, String name) {
        // Walks comma-separated KEY=VALUE pairs from the left. In
        // BANDWIDTH=800000,CODECS="a,b",RESOLUTION=640x360, the quoted CODECS value keeps its
        // inner comma because the next comma is searched for after the closing quote, so
        // RESOLUTION returns 640x360. Keys compare case-sensitively.
        int i = 0;
        int length = attrs.length();
        while (i < length) {
            int eq = attrs.indexOf('=', i);
            if (eq < 0) {
                return null;
            }
            String key = attrs.substring(i, eq).trim();
            int end;
            String value;
            // Only a quote right after '=' opens a quoted value, returned without its quotes and
            // untrimmed; an unquoted value is trimmed.
            if (eq + 1 < length && attrs.charAt(eq + 1) == '"') {
                int close = attrs.indexOf('"', eq + 2);
                if (close < 0) {
                    close = length;
                }
                value = attrs.substring(eq + 2, close);
                end = attrs.indexOf(',', close);
            } else {
                end = attrs.indexOf(',', eq);
                value = attrs.substring(eq + 1, end < 0 ? length : end).trim();
            }
            if (key.equals(name)) {
                return value;
            }
            if (end < 0) {
                return null;
            }
            i = end + 1;
        }
        return null;
    }

    static String readText(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
        byte[] buffer = new byte[8192];
        int read;
        // Reads 8192-byte chunks until read returns -1; the stream is not closed here.
        while ((read = input.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
