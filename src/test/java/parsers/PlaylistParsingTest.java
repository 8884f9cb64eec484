/*
 * Feeds hand-written HLS text through PlainCertificateParser and PlaylistParser and checks what
 * survives. It covers which master entries are kept, how bad attribute values become -1 or null,
 * and how key and discontinuity tags land on segments. It also checks how segment addresses
 * resolve against the playlist's own address, and how fetching over a local HTTP server reports
 * failures. The parse result holds a media playlist in primary and a master playlist in secondary,
 * so each test casts the field it expects.
 */
package parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.SerializableRequest;
import app.media2.MediaHelper;
import kj.PlaylistParser;
import playlist.ListingOptions;
import playlist.MediaPlaylist;
import playlist.RenditionType;
import playlist.Segment;
import playlist.Variant;
import responses.AdResponse;
import tracks.TrackMode;
import wf.MediaSegment;
import zf.StreamSource;

/** The app's HLS readers with broken and unusual playlists. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistParsingTest {

    /**
     * Wraps the text as UTF-8 bytes and returns the whole parse result, so callers pick primary or
     * secondary themselves.
     */
    static responsedata.AdResponseData parse(String text) throws IOException {
        return new PlainCertificateParser(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).parse();
    }

    @Test
    public void masterKeepsOnlyCompleteVariantsAndKnownRenditions() throws Exception {
        // The input starts with a byte-order mark and uses CRLF endings. It has a BOGUS rendition
        // type and a variant with a non-numeric bandwidth and a malformed resolution. A blank line
        // sits between one STREAM-INF tag and its URI, and a trailing STREAM-INF has no URI at
        // all.
        ListingOptions master = (ListingOptions) parse("\uFEFF#EXTM3U\r\n"
                + "#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"aud\",NAME=\"English, main\",LANGUAGE=\"en\",URI=\"a/en.m3u8\"\r\n"
                + "#EXT-X-MEDIA:TYPE=BOGUS,GROUP-ID=\"x\",URI=\"x.m3u8\"\r\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=abc,RESOLUTION=1280y720,CODECS=\"avc1.64001f,mp4a.40.2\",AUDIO=\"aud\"\r\n"
                + "hi.m3u8\r\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=500000,RESOLUTION=640x360,CLOSED-CAPTIONS=NONE\r\n"
                + "\r\n"
                + "lo.m3u8\r\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1\r\n").secondary;
        // Only hi and lo are kept, because the final STREAM-INF has no URI line after it.
        assertEquals(2, master.variants.size());
        Variant hi = (Variant) master.variants.get(0);
        assertEquals("hi.m3u8", hi.url);
        // BANDWIDTH=abc becomes -1 and RESOLUTION 1280y720, which lacks the x separator, becomes
        // null, yet the variant is still kept.
        assertEquals(-1, hi.info.bandwidth);
        assertNull(hi.info.resolution);
        // The quoted CODECS value is split at its comma into two entries.
        assertEquals(List.of("avc1.64001f", "mp4a.40.2"), hi.info.codecs);
        assertEquals("aud", hi.info.audioGroup);
        Variant lo = (Variant) master.variants.get(1);
        assertEquals(360, lo.info.resolution.height);
        // CLOSED-CAPTIONS=NONE leaves no captions group.
        assertNull(lo.info.captionsGroup);
        // The BOGUS rendition is dropped, and the comma inside the quoted NAME does not split that
        // attribute.
        assertEquals(1, master.renditions.size());
        playlist.Rendition audio = (playlist.Rendition) master.renditions.get(0);
        assertEquals(RenditionType.AUDIO, audio.type);
        assertEquals("English, main", audio.name);
        assertEquals("a/en.m3u8", audio.uri);
    }

    @Test
    public void mediaPlaylistWithBadDurationAndKeys() throws Exception {
        // s0 has the non-numeric duration four. s1 has no comma after its duration and follows a
        // METHOD=NONE key and a discontinuity.
        MediaPlaylist media = (MediaPlaylist) parse("#EXTM3U\n#EXT-X-TARGETDURATION:4\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"k.bin\"\n#EXTINF:four,\ns0.ts\n"
                + "#EXT-X-KEY:METHOD=NONE\n#EXT-X-DISCONTINUITY\n#EXTINF:4.5\ns1.ts\n").primary;
        assertEquals(2, media.segments.size());
        Segment s0 = (Segment) media.segments.get(0);
        // The unparsable duration becomes null while the segment is still kept.
        assertNull(s0.duration);
        assertEquals(TrackMode.AES_128, s0.settings.mode);
        assertFalse(s0.discontinuity);
        Segment s1 = (Segment) media.segments.get(1);
        // Each key tag applies to the segments after it, so the NONE key clears AES-128 for s1,
        // and the discontinuity marks only s1.
        assertEquals(TrackMode.NONE, s1.settings.mode);
        assertTrue(s1.discontinuity);
    }

    @Test
    public void textThatIsNoPlaylistIsRefused() {
        // Neither an HTML page nor empty text is accepted; both fail with IOException instead of
        // giving an empty result.
        assertThrows(IOException.class, () -> parse("<html><body>not found</body></html>"));
        assertThrows(IOException.class, () -> parse(""));
    }

    @Test
    public void segmentsResolveAgainstTheFinalAddressAndStopAtTheLimit() {
        // The source address differs from the page address passed to parse, as after a redirect,
        // and segment URLs resolve against the source address. The text repeats the same MAP,
        // marks a gap, leaves one EXTINF duration empty and has an unparsable
        // DISCONTINUITY-SEQUENCE.
        StreamSource source = new StreamSource("http://cdn.example/v/redirected/index.m3u8",
                "#EXTM3U\n#EXT-X-DISCONTINUITY-SEQUENCE:x\n#EXT-X-MAP:URI=\"init.mp4\"\n#EXTINF:2.0,\nseg 0.m4s\n"
                        + "#EXT-X-MAP:URI=\"init.mp4\"\n#EXT-X-GAP\n#EXTINF:,\n../other/seg1.m4s\n"
                        + "#EXT-X-DISCONTINUITY\n#EXTINF:2.0,\nhttp://abs.example/s2.m4s\n");
        List<MediaSegment> all = new PlaylistParser().parse("http://page.example/index.m3u8", source, Integer.MAX_VALUE);
        // Four entries come out: one init segment for the repeated identical MAP, then three media
        // segments.
        assertEquals(4, all.size());
        assertTrue(all.get(0).isInit);
        assertEquals("http://cdn.example/v/redirected/init.mp4", all.get(0).url);
        // The space in seg 0.m4s is percent-encoded, and the 2.0-second duration becomes 2,000,000
        // microseconds.
        assertEquals("http://cdn.example/v/redirected/seg%200.m4s", all.get(1).url);
        assertEquals(2_000_000L, all.get(1).durationUs);
        // ../other climbs up from redirected, and the GAP tag sets skip. The bad
        // DISCONTINUITY-SEQUENCE leaves the count at 0, so the later DISCONTINUITY makes it 1.
        assertEquals("http://cdn.example/v/other/seg1.m4s", all.get(2).url);
        assertTrue(all.get(2).skip);
        assertEquals(0, all.get(2).sequence);
        assertEquals("http://abs.example/s2.m4s", all.get(3).url);
        assertEquals(1, all.get(3).sequence);
        // A limit of 2 returns only the first two entries.
        assertEquals(2, new PlaylistParser().parse("http://page.example/index.m3u8", source, 2).size());
    }

    @Test
    public void fetchedPlaylistReportsHttpAndParseErrors() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below. Only /broken.m3u8 has
        // a handler, so /missing.m3u8 gets the server's 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/broken.m3u8", exchange -> {
            byte[] body = "garbage".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            AdResponse missing = helpers.AppUtils.fetchResponse(new MediaHelper(6), new SerializableRequest(base + "/missing.m3u8"));
            assertNull(missing.data);
            assertEquals(404, missing.error.statusCode);
            // A 200 response whose body is not a playlist gives no data and an error of kind 1,
            // while the 404 case carries its status code.
            AdResponse broken = helpers.AppUtils.fetchResponse(new MediaHelper(6), new SerializableRequest(base + "/broken.m3u8"));
            assertNull(broken.data);
            assertEquals(1, broken.error.kind);
        } finally {
            // Stopping in finally with no delay frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
