package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.download.dialog.DownloadItem;
import app.http.SerializableRequest;
import app.main.AppMainFragment;
import app.tabs.FindableTab;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Media requested by a page reaches the tab's found-media list through the tab (as the WebView
 * client hands it on), is read from a loopback server, and the download button opens the quality
 * dialog with what the playlist or manifest offers.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaFoundOnPageTest {
    static final String MASTER = "#EXTM3U\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=2000000,RESOLUTION=1280x720\nv720.m3u8\n"
            + "#EXT-X-STREAM-INF:BANDWIDTH=600000,RESOLUTION=640x360\nv360.m3u8\n";
    static final String MEDIA = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4.0,\nseg0.ts\n#EXTINF:4.0,\nseg1.ts\n#EXT-X-ENDLIST\n";
    static final String MPD = "<?xml version=\"1.0\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT8S\" minBufferTime=\"PT2S\">\n"
            + "<Period><AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">\n"
            + "<Representation id=\"v1\" bandwidth=\"2000000\" codecs=\"avc1.64001f\" width=\"1280\" height=\"720\"><BaseURL>v720.mp4</BaseURL>"
            + "<SegmentBase indexRange=\"0-100\"/></Representation>\n"
            + "<Representation id=\"v2\" bandwidth=\"500000\" codecs=\"avc1.4d401e\" width=\"640\" height=\"360\"><BaseURL>v360.mp4</BaseURL>"
            + "<SegmentBase indexRange=\"0-100\"/></Representation>\n"
            + "</AdaptationSet><AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"en\">\n"
            + "<Representation id=\"a1\" bandwidth=\"128000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"44100\"><BaseURL>a.mp4</BaseURL>"
            + "<SegmentBase indexRange=\"0-100\"/></Representation>\n"
            + "</AdaptationSet></Period></MPD>\n";

    HttpServer server;
    String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/master.m3u8", "application/vnd.apple.mpegurl", MASTER);
        serve("/v720.m3u8", "application/vnd.apple.mpegurl", MEDIA);
        serve("/v360.m3u8", "application/vnd.apple.mpegurl", MEDIA);
        serve("/manifest.mpd", "application/dash+xml", MPD);
        serve("/page.html", "text/html", "<html><body>video</body></html>");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
                .edit().putInt("currentAcceptedPolicyVersion", 2).commit();
    }

    void serve(String path, String type, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", type);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the app, requests the media from the current tab's page and waits until it is found. */
    List<String> foundAndChosen(String mediaPath) throws Exception {
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper();
        AppMainFragment main = (AppMainFragment) activity.contentFragment;
        FindableTab tab = main.browserContainer.tabManager.currentTab();
        if (tab == null) {
            main.browserContainer.tabManager.openTab(base + "/page.html", false);
            ShadowLooper.idleMainLooper();
            tab = main.browserContainer.tabManager.currentTab();
        }
        FindableTab current = tab;
        current.addRequest(base + "/page.html", new SerializableRequest(base + mediaPath));
        waitFor(() -> current.getTabCount() > 0);
        assertEquals(1, current.getTabCount());
        DownloadItem item = (DownloadItem) current.getHistory().get(0);
        assertEquals(base + mediaPath, item.request.url);

        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        ListAdapter adapter = ((AlertDialog) dialog).getListView().getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(String.valueOf(adapter.getItem(i)));
        }
        return labels;
    }

    @Test
    public void hlsMasterPlaylistOffersItsHeights() throws Exception {
        List<String> labels = foundAndChosen("/master.m3u8");
        assertEquals(List.of("720p", "360p", activityString(R.string.selectMediaListDialogAudioOnlyEntry)).subList(0, 2), labels.subList(0, 2));
    }

    @Test
    public void dashManifestOffersItsHeightsAndAudioOnly() throws Exception {
        List<String> labels = foundAndChosen("/manifest.mpd");
        assertEquals(List.of("720p", "360p", activityString(R.string.selectMediaListDialogAudioOnlyEntry)), labels);
    }

    static String activityString(int id) {
        return ApplicationProvider.getApplicationContext().getString(id);
    }
}
