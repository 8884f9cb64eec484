/*
 * Checks streaming downloads through the service: HLS with separate video and audio playlists,
 * DASH from a manifest, broken or missing playlists, and live HLS recording through
 * RecordingService. Each test builds a list of TrackInfo as the quality dialog would and attaches
 * it to the start intent with add. The service then writes a directory at the row's path holding a
 * local playlist or manifest plus segment folders, and the tests read these back. The live tests
 * use serveLive, a playlist that grows with each request. record() swaps the base class's service
 * controller for a RecordingService controller, so send and awaitSelfStop reach that service.
 */
package valnonix.apps.vd.downloadmanager.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.http.SerializableRequest;
import app.media.codecs.CodecWhitelist;
import app.media2.MediaHelper;
import downloadlist.DownloadActionsMenu;
import launcher.ServiceLauncher;
import model.DownloadItem;
import recording.RecordingService;
import tracks.TrackFormat;
import tracks.TrackInfo;
import valnonix.apps.vd.R;

/**
 * HLS and DASH streams with separate video and audio downloaded through the service, as the
 * quality dialog hands over the chosen tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceStreamTest extends DownloadServiceTestBase {

    /**
     * The manifest is a static 8 s presentation with one video and one audio representation. Each
     * has an init file and two 4000-unit segments at timescale 1000, so each segment is 4 s. The
     * URLs are relative and resolve against the manifest URL to the paths that serveSegments
     * registers.
     */
    static final String MPD = "<?xml version=\"1.0\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT8S\" minBufferTime=\"PT3S\""
            + " profiles=\"urn:mpeg:dash:profile:isoff-live:2011\"><Period>\n"
            + "<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\"><Representation id=\"v\" bandwidth=\"900000\""
            + " codecs=\"avc1.4d401e\" width=\"640\" height=\"360\"><SegmentList timescale=\"1000\" duration=\"4000\">"
            + "<Initialization sourceURL=\"vinit.mp4\"/><SegmentURL media=\"v1.m4s\"/><SegmentURL media=\"v2.m4s\"/></SegmentList>"
            + "</Representation></AdaptationSet>\n"
            + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\"><Representation id=\"a\" bandwidth=\"128000\""
            + " codecs=\"mp4a.40.2\" audioSamplingRate=\"44100\"><SegmentList timescale=\"1000\" duration=\"4000\">"
            + "<Initialization sourceURL=\"ainit.mp4\"/><SegmentURL media=\"a1.m4s\"/><SegmentURL media=\"a2.m4s\"/></SegmentList>"
            + "</Representation></AdaptationSet></Period></MPD>\n";

    private void serveSegments(String... names) {
        for (String name : names) {
            // Each segment's body is its own name plus " data", so a saved file shows which
            // segment it came from.
            serveFile("/" + name, (name + " data").getBytes(StandardCharsets.UTF_8), true);
        }
    }

    @Test
    public void downloadsHlsVideoAndAudioPlaylists() throws Exception {
        // Each video-on-demand playlist has two 4 s segments and ends with ENDLIST.
        serveText("/v.m3u8", 200, "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nv0.ts\n#EXTINF:4.0,\nv1.ts\n#EXT-X-ENDLIST\n");
        serveText("/a.m3u8", 200, "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\na0.ts\n#EXTINF:4.0,\na1.ts\n#EXT-X-ENDLIST\n");
        serveSegments("v0.ts", "v1.ts", "a0.ts", "a1.ts");
        ArrayList tracks = new ArrayList();
        // The asserts below find this track's 800000 bandwidth, its codec and its 640x360 size in
        // the local master playlist.
        tracks.add(new TrackInfo(new TrackFormat(800000, "360p", "und", "avc1.4d401e", base + "/v.m3u8"), 2, false, "und", 640, 360, 25, "aud", "", "", ""));
        tracks.add(new TrackInfo(new TrackFormat(-1, "English", "en", "mp4a.40.2", base + "/a.m3u8"), 1, false, "en", -1, -1, -1, "aud", "", "", ""));
        // No handler is registered for /master.m3u8, yet the test expects status 3; the segments
        // are fetched through the tracks' playlist URLs.
        long id = add("show", base + "/master.m3u8", tracks);
        DownloadItem item = awaitStatus(id, 3);
        File dir = new File(item.path);
        // The local master playlist is saved as playlist_m3u8 in the download directory.
        String master = new String(Files.readAllBytes(new File(dir, "playlist_m3u8").toPath()), StandardCharsets.UTF_8);
        assertTrue(master, master.contains("URI=\"audio_segments/audio_playlist_m3u8\""));
        // The CODECS attribute joins the video codec with the audio track's codec.
        assertTrue(master, master.contains("BANDWIDTH=800000,CODECS=\"avc1.4d401e,mp4a.40.2\",RESOLUTION=640x360"));
        assertTrue(master, master.contains("\nvideo_segments/video_playlist_m3u8"));
        // v1.ts is the second segment and is saved with index 1; its EXTINF of 4.0 s appears as
        // 4000000.
        assertEquals("v1.ts data", new String(Files.readAllBytes(new File(dir, "video_segments/video_seg_1_disNo_0_dur_4000000.ts").toPath())));
    }

    @Test
    public void downloadsDashVideoAndAudioTracks() throws Exception {
        serveText("/m.mpd", 200, MPD);
        serveSegments("vinit.mp4", "v1.m4s", "v2.m4s", "ainit.mp4", "a1.m4s", "a2.m4s");
        // The same manifest text is parsed locally, with the URI giving the base for its relative
        // segment URLs.
        DashManifest manifest = new DashManifestParser().parse(Uri.parse(base + "/m.mpd"), new ByteArrayInputStream(MPD.getBytes(StandardCharsets.UTF_8)));
        // collectTracks builds the track list from the parsed manifest, filtered by the supported
        // codecs, as the dialog would.
        ArrayList tracks = MediaHelper.collectTracks(manifest, CodecWhitelist.SUPPORTED_CODECS);
        long id = add("film", base + "/m.mpd", tracks);
        DownloadItem item = awaitStatus(id, 3);
        File dir = new File(item.path);
        String mpd = new String(Files.readAllBytes(new File(dir, "playlist_mpd").toPath()), StandardCharsets.UTF_8);
        // minBufferTime and profiles come from the source manifest, bandwidths from the tracks.
        assertTrue(mpd, mpd.contains("profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" minBufferTime=\"PT3.000S\""));
        assertTrue(mpd, mpd.contains("codecs=\"avc1.4d401e\" bandwidth=\"900000\" width=\"640\" height=\"360\""));
        assertTrue(mpd, mpd.contains("codecs=\"mp4a.40.2\" bandwidth=\"128000\" audioSamplingRate=\"44100\""));
        // a2.m4s, at 4000 units with timescale 1000, appears as dur_4000000 like the HLS segments.
        assertTrue(mpd, mpd.contains("<SegmentURL media=\"audio_segments/audio_seg_2_dur_4000000.mp4\"/>"));
        assertEquals("a2.m4s data", new String(Files.readAllBytes(new File(dir, "audio_segments/audio_seg_2_dur_4000000.mp4").toPath())));
    }

    @Test
    public void malformedOrMissingPlaylistFailsTheDownload() {
        // A 200 answer whose body is HTML, not a playlist.
        serveText("/bad.m3u8", 200, "<html>not a playlist</html>");
        ArrayList tracks = new ArrayList();
        tracks.add(new TrackInfo(new TrackFormat(800000, "360p", "und", "avc1.4d401e", base + "/bad.m3u8"), 0, true, "und", 640, 360, 25, "", "", "", ""));
        awaitStatus(add("bad", base + "/bad.m3u8", tracks), 4);
        ArrayList missing = new ArrayList();
        // No handler is registered for /none.m3u8, so HttpServer answers 404.
        missing.add(new TrackInfo(new TrackFormat(800000, "360p", "und", "avc1.4d401e", base + "/none.m3u8"), 0, true, "und", 640, 360, 25, "", "", "", ""));
        awaitStatus(add("none", base + "/none.m3u8", missing), 4);
    }

    /** A live playlist that grows by a segment at each request and ends at l{last}; the segments fetched. */
    private Map<String, Integer> serveLive(int last) {
        // Counts playlist requests, and each request lists one more segment.
        AtomicInteger loads = new AtomicInteger();
        server.createContext("/live.m3u8", exchange -> {
            // The first request lists l40 and l41 and each later one adds a segment. With last =
            // 43 the lists end at 41, 42, 43, 43 and so on.
            int end = Math.min(last, 41 + loads.getAndIncrement());
            StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:40\n");
            for (int i = 40; i <= end; i++) {
                text.append("#EXTINF:1,\nl").append(i).append(".ts\n");
            }
            // ENDLIST is added only once the list reaches last, so with Integer.MAX_VALUE the
            // stream never ends.
            byte[] body = text.append(end == last ? "#EXT-X-ENDLIST\n" : "").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        Map<String, Integer> fetched = new ConcurrentHashMap<>();
        // HttpServer picks the longest matching prefix, so /live.m3u8 goes to the playlist handler
        // and every other path under /l goes here.
        server.createContext("/l", exchange -> {
            // The path without its leading slash, for example l40.ts.
            String name = exchange.getRequestURI().getPath().substring(1);
            // Counts fetches per segment, so a repeated fetch shows as a value above 1.
            fetched.merge(name, 1, Integer::sum);
            byte[] body = (name + " data").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return fetched;
    }

    /** Starts recording the live playlist as the quality dialog does; its id once running. */
    private long record() {
        // The field's type is ServiceController<? extends DownloadService>, so this assignment
        // needs RecordingService to extend DownloadService; stopServer later destroys this
        // controller.
        service.destroy();
        service = Robolectric.buildService(RecordingService.class).create();
        ArrayList tracks = new ArrayList();
        tracks.add(new TrackInfo(new TrackFormat(500000, "live", "und", "avc1.4d401e,mp4a.40.2", base + "/live.m3u8"), 0, true, "und", 640, 360, 25, "", "", "", ""));
        // The launcher starts the service, which Robolectric only queues. nextStarted takes that
        // queued intent and addBy delivers it with start id 1.
        new ServiceLauncher(10).startBatch(RecordingService.class, "live", new SerializableRequest(base + "/live.m3u8"), tracks, null);
        long id = addBy(nextStarted(ServiceLauncher.START_REQ));
        // Status 1 is the running state that the javadoc above refers to.
        awaitStatus(id, 1);
        return id;
    }

    /**
     * A live recording reloads its playlist until it ends and records every segment once, while
     * the download service runs beside the recording service and leaves the recording alone.
     */
    @Test
    public void recordsLiveStreamThroughTheRecordingService() throws Exception {
        Map<String, Integer> fetched = serveLive(43);
        long id = record();
        // A separate DownloadService controller runs beside the recording service to show it
        // leaves the recording alone.
        ServiceController<DownloadService> downloads = Robolectric.buildService(DownloadService.class).create();
        try {
            downloads.withIntent(new Intent(DownloadService.ON_APPLICATION_START)).startCommand(0, 1);
            DownloadItem item = awaitStatus(id, 3);
            assertTrue(item.isDynamic);
            // The four segments are joined in playlist order into a single file at the row's path.
            assertEquals("l40.ts datal41.ts datal42.ts datal43.ts data", new String(Files.readAllBytes(new File(item.path).toPath()), StandardCharsets.UTF_8));
            // The TreeMap gives a sorted, stable string, and the count of 1 for each segment shows
            // none was fetched twice.
            assertEquals("{l40.ts=1, l41.ts=1, l42.ts=1, l43.ts=1}", new java.util.TreeMap<>(fetched).toString());
            // The idle recording worker stops its own service.
            awaitSelfStop(1);
        } finally {
            downloads.destroy();
        }
    }

    /** Stop in the recording's menu ends it as finished, with the segments recorded so far joined. */
    @Test
    public void stoppedRecordingJoinsWhatItRecorded() throws Exception {
        Map<String, Integer> fetched = serveLive(Integer.MAX_VALUE);
        long id = record();
        long deadline = System.currentTimeMillis() + 10000;
        // Waits for at least three segments before stopping, so there is something to join.
        while (fetched.size() < 3 && System.currentTimeMillis() < deadline) {
            pause(20);
        }
        pause(300); // while it waits to reload the playlist
        View row = new View(RuntimeEnvironment.getApplication());
        // The menu reads the download id from the row's tag.
        row.setTag(id);
        // The test relies on handling the stop button starting a service with DOWNLOAD_FINISH_REQ,
        // which nextStarted then takes and delivers.
        assertTrue(new DownloadActionsMenu(row, 1).canHandle(R.id.stopButton));
        send(nextStarted("DOWNLOAD_FINISH_REQ"));
        DownloadItem item = awaitStatus(id, 3);
        // Stop marks the row at once; the recorded segments are joined into the file after.
        for (long end = System.currentTimeMillis() + 5000; new File(item.path).isDirectory() && System.currentTimeMillis() < end; item = awaitStatus(id, 3)) {
            pause(20);
        }
        StringBuilder recorded = new StringBuilder();
        // The expected text is every fetched segment in sorted name order, each followed by "
        // data".
        for (String name : new java.util.TreeSet<>(fetched.keySet())) {
            recorded.append(name).append(" data");
        }
        assertEquals(recorded.toString(), new String(Files.readAllBytes(new File(item.path).toPath()), StandardCharsets.UTF_8));
    }
}
