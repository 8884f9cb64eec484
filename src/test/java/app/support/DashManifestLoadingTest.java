/*
 * Starts a JDK HttpServer on a loopback port, serves three fixed bodies from it, and loads each
 * one through SwitchHolder.loadParsedResponse. The returned ResultHolder is then checked. A whole
 * manifest gives a parsed response, its profiles state and a resolved base URL, with no error. A
 * truncated or non-XML body, or a path the server does not serve, gives a null response and an
 * error whose kind tells the cases apart. setUp must register every context and start the server
 * before base is built, and tearDown stops it after each test.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.SerializableRequest;
import app.media2.MediaHelper;
import media.parse.session.ResultHolder;

/** A DASH manifest read from a loopback server with media3's parser, whole, broken or missing. */
@RunWith(RobolectricTestRunner.class)
public class DashManifestLoadingTest {
    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so tests never clash over a fixed one; a
        // backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/ok.mpd", "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\""
                + " type=\"static\" mediaPresentationDuration=\"PT4S\"><Period><AdaptationSet mimeType=\"video/mp4\">"
                + "<Representation id=\"v\" bandwidth=\"1000\" width=\"640\" height=\"360\" codecs=\"avc1.4d401e\">"
                + "<BaseURL>v.mp4</BaseURL><SegmentBase indexRange=\"0-10\"/></Representation></AdaptationSet></Period></MPD>");
        // The XML ends in the middle of a tag, so parsing must fail even though the HTTP status is
        // 200.
        serve("/truncated.mpd", "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\"><Period><AdaptationSet");
        // Also sent with status 200, so the failure here comes from the body not being a DASH
        // manifest, not from HTTP.
        serve("/html.mpd", "<html><body>Login required</body></html>");
        server.start();
        // The real port is only known once the server is bound, so base is read back from its
        // address.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    void serve(String path, String body) {
        server.createContext(path, exchange -> {
            // The length sent in the headers is the UTF-8 byte count, not the character count, so
            // the two agree for any body.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            // Closing the response stream ends the exchange; without it the client would wait for
            // more body.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void tearDown() {
        // A delay of 0 stops at once instead of waiting for open exchanges to finish.
        server.stop(0);
    }

    ResultHolder load(String path) {
        return SwitchHolder.loadParsedResponse(new MediaHelper(6), new SerializableRequest(base + path));
    }

    @Test
    public void wholeManifestKeepsItsProfilesAndResolvesItsBaseUrl() {
        ResultHolder ok = load("/ok.mpd");
        assertNull(ok.error);
        assertEquals("urn:mpeg:dash:profile:isoff-on-demand:2011", ok.state.profiles);
        assertEquals(360, ok.response.getPeriod(0).adaptationSets.get(0).representations.get(0).format.height);
        // The relative BaseURL "v.mp4" resolves against the manifest's own URL: base + "/ok.mpd"
        // gives base + "/v.mp4".
        assertEquals(base + "/v.mp4", ok.response.getPeriod(0).adaptationSets.get(0).representations.get(0).baseUrls.get(0).url);
    }

    @Test
    public void brokenOrMissingManifestGivesAnError() {
        for (String path : new String[] {"/truncated.mpd", "/html.mpd"}) {
            ResultHolder broken = load(path);
            // The path is passed as the assertion message so a failure shows which body caused it.
            assertNull(path, broken.response);
            assertEquals(path, 1, broken.error.kind);
        }
        // No context is registered for this path, so the JDK server answers 404; that gives error
        // kind 3 with the status kept, unlike kind 1 for bodies that fail to parse.
        ResultHolder missing = load("/missing.mpd");
        assertNull(missing.response);
        assertEquals(3, missing.error.kind);
        assertEquals(404, missing.error.statusCode);
    }
}
