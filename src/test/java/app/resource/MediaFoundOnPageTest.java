package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.jsoup.Jsoup;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.browser2.BrowserWebViewClient;
import app.browser2.JsBridge;
import app.download.dialog.DownloadItem;
import app.engine.FontRequest;
import app.files.BrowserViewContainer;
import app.files.ShadowServiceWorkerController;
import app.files.ShadowWebViewGlue;
import app.http.SerializableRequest;
import app.main.MainContentFragment;
import app.main.StartScreen;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import candidates.ImageCandidate;
import media.MediaItem;
import launcher.ServiceLauncher;
import media.VideoMedia;
import recording.RecordingService;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Media requested by a page reaches the tab's found-media list through the tab (as the WebView
 * client hands it on), is read from a loopback server, and the download button opens the quality
 * dialog with what the playlist or manifest offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowServiceWorkerController.class, MediaFoundOnPageTest.ShadowPageTitle.class})
public class MediaFoundOnPageTest {
    /** The engine's title of the loaded page: its <title>, read from the loopback server (none: empty). */
    @Implements(WebView.class)
    public static class ShadowPageTitle extends ShadowWebViewGlue {
        @Implementation
        protected String getTitle() {
            try {
                return Jsoup.connect(getOriginalUrl()).get().title();
            } catch (Exception e) {
                return null;
            }
        }
    }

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
        serve("/clip.mp4", "video/mp4", "\u0000\u0000\u0000\u0018ftypmp42");
        serve("/enc.m3u8", "application/vnd.apple.mpegurl", MEDIA.replace("#EXTINF:4.0,\nseg0.ts", "#EXT-X-KEY:METHOD=AES-128,URI=\"k\"\n#EXTINF:4.0,\nseg0.ts"));
        serve("/audio.m3u8", "application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=128000,CODECS=\"mp4a.40.2\"\na.m3u8\n");
        serve("/live.m3u8", "application/vnd.apple.mpegurl", MEDIA.replace("#EXT-X-ENDLIST\n", ""));
        serve("/encmaster.m3u8", "application/vnd.apple.mpegurl", MASTER.replace("v720.m3u8", "sae.m3u8"));
        serve("/sae.m3u8", "application/vnd.apple.mpegurl", MEDIA.replace("#EXTINF:4.0,\nseg0.ts", "#EXT-X-KEY:METHOD=SAMPLE-AES,URI=\"k\"\n#EXTINF:4.0,\nseg0.ts"));
        serve("/page.html", "text/html", "<html><body>video</body></html>");
        serve("/trip.html", "text/html", "<html><head><title>Mountain trip</title></head><body>video</body></html>");
        serve("/dive.html", "text/html", "<html><head><title>Ocean dive</title></head><body>video</body></html>");
        serve("/livemaster.m3u8", "application/vnd.apple.mpegurl", MASTER.replace("v720.m3u8", "live.m3u8"));
        serve("/stream", "application/vnd.apple.mpegurl", MASTER);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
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

    MasterActivity activity;
    FindableTab tab;
    String page = "/page.html";

    /** Starts the app, requests the media from the current tab's page and waits until it is found. */
    DownloadItem found(String mediaPath) throws Exception {
        // Started as an installed app whose policy was accepted (statics pointed at this test's app)
        activity = new StartScreen(2, null).activity;
        TabManager tabs = ((BrowserViewContainer) ((MainContentFragment) activity.contentFragment).browserView.content).tabManager;
        tabs.loadUrl(base + page);
        ShadowLooper.idleMainLooper();
        tab = tabs.currentTab();
        // As the WebView client hands on a request of the page
        tab.addRequest(base + page, new SerializableRequest(base + mediaPath));
        waitFor(() -> tab.getTabCount() > 0);
        assertEquals(1, tab.getTabCount());
        DownloadItem item = (DownloadItem) tab.getHistory().get(0);
        assertEquals(base + mediaPath, item.request.url);
        return item;
    }

    List<String> foundAndChosen(String mediaPath) throws Exception {
        DownloadItem item = found(mediaPath);

        // The download button opens the quality dialog of the one item (an HLS master playlist's
        // tracks are read in the background first).
        activity.findViewById(R.id.downloadButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        ListAdapter adapter = ((AlertDialog) dialog).getListView().getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add(String.valueOf(adapter.getItem(i)));
        }
        // The second quality is picked and confirmed: the download dialog asks for the file name.
        ListView list = ((AlertDialog) dialog).getListView();
        list.performItemClick(list.getChildCount() > 1 ? list.getChildAt(1) : null, 1, 1);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog download = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, download);
        assertTrue(download.isShowing());
        assertEquals(item.name, ((EditText) download.findViewById(R.id.name)).getText().toString());
        return labels;
    }

    @Test
    public void videoFileGoesStraightToTheDownloadDialog() throws Exception {
        DownloadItem item = found("/clip.mp4");
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download != null && download.isShowing());
        assertEquals(item.name, ((EditText) download.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void severalFoundItemsAreListedAndOneIsChosen() throws Exception {
        found("/clip.mp4");
        tab.addRequest(base + "/page.html", new SerializableRequest(base + "/manifest.mpd"));
        waitFor(() -> tab.getTabCount() > 1);
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.downloadList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(3, rows.getChildCount()); // the two items and the row that clears them
        View manifestRow = null;
        for (int i = 0; i < 2; i++) {
            if (((DownloadItem) rows.getChildAt(i).getTag()).request.url.endsWith("/manifest.mpd")) {
                manifestRow = rows.getChildAt(i);
            }
        }
        // Named as the tab's media listener names found media, not by the address
        assertEquals("video", ((DownloadItem) manifestRow.getTag()).name);
        manifestRow.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(list.isShowing());
        AlertDialog quality = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("720p", String.valueOf(quality.getListView().getAdapter().getItem(0)));
    }

    @Test
    public void clearEmptiesTheListAndHidesTheButton() throws Exception {
        found("/clip.mp4");
        tab.addRequest(base + "/page.html", new SerializableRequest(base + "/manifest.mpd"));
        waitFor(() -> tab.getTabCount() > 1);
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.downloadList);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, tab.getTabCount());
        assertEquals(View.GONE, activity.findViewById(R.id.downloadButton).getVisibility());
    }

    @Test
    public void liveHlsPlaylistIsRecorded() throws Exception {
        DownloadItem item = found("/live.m3u8");
        assertTrue(item.isDynamic());
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals("video", ((EditText) download.findViewById(R.id.name)).getText().toString());
        download.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent start = app.getNextStartedService();
        while (!ServiceLauncher.START_REQ.equals(start.getAction())) {
            start = app.getNextStartedService();
        }
        assertEquals(RecordingService.class.getName(), start.getComponent().getClassName());
    }

    @Test
    public void hlsMediaPlaylistIsDownloadedAsOneTrackUnlessEncrypted() throws Exception {
        DownloadItem item = found("/v720.m3u8");
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals(item.name, ((EditText) download.findViewById(R.id.name)).getText().toString());
        download.dismiss();

        tab.clearDownloads();
        tab.addRequest(base + "/page.html", new SerializableRequest(base + "/enc.m3u8"));
        waitFor(() -> tab.getTabCount() > 0);
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotSame(download, refused);
        assertTrue(refused.isShowing());
        assertEquals(activityString(R.string.playListEncryptedDialogSummary),
                ((android.widget.TextView) refused.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void videoFilesReportedByThePageOfferTheirHeights() throws Exception {
        found("/clip.mp4");
        tab.clearDownloads();
        // As the page script reports a video with two sizes (EventTask -> loadMedia)
        VideoMedia video = new VideoMedia();
        video.title = "Clip";
        video.streams = new ArrayList<>(List.of(ImageCandidate.of(new SerializableRequest(base + "/clip.mp4"), 720),
                ImageCandidate.of(new SerializableRequest(base + "/clip360.mp4"), 360)));
        video.subtitles = new ArrayList<>();
        video.audioTracks = new ArrayList<>();
        MediaItem media = new MediaItem();
        media.pageUrl = base + "/page.html";
        media.pageRequest = new SerializableRequest(media.pageUrl);
        media.videos = List.of(video);
        tab.loadMedia(media.pageUrl, media);
        waitFor(() -> tab.getTabCount() > 0);
        DownloadItem item = (DownloadItem) tab.getHistory().get(0);
        assertEquals("Clip", item.name);
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        ListAdapter adapter = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(2, adapter.getCount());
        // 720 pixels is a named size; other heights are shown as they are.
        assertEquals(activityString(R.string.imageSizeMedium), String.valueOf(adapter.getItem(0)));
        assertEquals("360p", String.valueOf(adapter.getItem(1)));
    }

    @Test
    public void videoFilesThePageLabelsByHeightAreOfferedBestFirst() throws Exception {
        found("/clip.mp4");
        tab.clearDownloads();
        // As the page script reports its files labelled "360p" and "720p"
        JsBridge bridge = (JsBridge) Shadows.shadowOf(tab.getWebView()).getJavascriptInterface(FontRequest.BRIDGE_NAME);
        bridge._1f951f4bc18f962e44a1e18a8ba2d8ea(base + "/page.html",
                "{\"sources\":[{\"url\":\"clip360.mp4\",\"label\":\"360p\"},{\"url\":\"clip.mp4\",\"label\":\"720p\"}]}");
        waitFor(() -> tab.getTabCount() > 0);
        activity.findViewById(R.id.downloadButton).performClick();
        ShadowLooper.idleMainLooper();
        ListAdapter adapter = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        assertEquals(List.of(activityString(R.string.imageSizeMedium), "360p"),
                List.of(String.valueOf(adapter.getItem(0)), String.valueOf(adapter.getItem(1))));
    }

    @Test
    public void hlsPlaylistAtAnAddressWithoutExtensionIsFoundByItsType() throws Exception {
        assertEquals(List.of("720p", "360p"), foundAndChosen("/stream"));
    }

    @Test
    public void hlsMasterPlaylistOffersItsHeights() throws Exception {
        List<String> labels = foundAndChosen("/master.m3u8");
        assertEquals(List.of("720p", "360p"), labels);
    }

    @Test
    public void hlsMasterPlaylistTheProbeFindsUnsupportedIsRefused() throws Exception {
        Dialog refused = dialogOnDownload("/audio.m3u8");
        assertTrue(refused.isShowing());
        TextView message = (TextView) ((ViewGroup) refused.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(activityString(R.string.downloadTypeStaticNotSupportedDialogSummary), message.getText().toString());
    }

    @Test
    public void dashManifestOffersItsHeightsAndAudioOnly() throws Exception {
        List<String> labels = foundAndChosen("/manifest.mpd");
        assertEquals(List.of("720p", "360p", activityString(R.string.selectMediaListDialogAudioOnlyEntry)), labels);
    }

    @Test
    public void mediaAddressWithAQueryIsListed() throws Exception {
        found("/clip.mp4?token=abc&v=2");
    }

    @Test
    public void liveHlsAddressWithAnEscapedNameIsReadWithoutItsHlsQuery() throws Exception {
        serve("/my show.m3u8", "application/vnd.apple.mpegurl", MEDIA.replace("#EXT-X-ENDLIST\n", ""));
        found("/clip.mp4");
        tab.clearDownloads();
        tab.addRequest(base + page, new SerializableRequest(base + "/my%20show.m3u8?_HLS_msn=3"));
        waitFor(() -> tab.getTabCount() > 0);
        assertEquals(1, tab.getTabCount());
        assertEquals(base + "/my%20show.m3u8", ((DownloadItem) tab.getHistory().get(0)).request.url);
    }

    @Test
    public void mediaIsNamedFromThePageTitle() throws Exception {
        page = "/trip.html";
        foundAndChosen("/master.m3u8");
        assertEquals("Mountain trip", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
        page = "/dive.html";
        foundAndChosen("/manifest.mpd");
        assertEquals("Ocean dive", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void playlistsAndManifestsTakeTheTitleThePageScriptAnswers() throws Exception {
        page = "/trip.html"; // the script's title wins over the page's
        found("/clip.mp4");
        tab.clearDownloads();
        WebView page = tab.getWebView();
        BrowserWebViewClient client = (BrowserWebViewClient) Shadows.shadowOf(page).getWebViewClient();
        for (String path : List.of("/master.m3u8", "/manifest.mpd")) {
            // WebView asks the client about the page's request; the client asks the page script.
            client.shouldInterceptRequest(page, new WebResourceRequest() {
                public Uri getUrl() { return Uri.parse(base + path); }
                public boolean isForMainFrame() { return false; }
                public boolean isRedirect() { return false; }
                public boolean hasGesture() { return false; }
                public String getMethod() { return "GET"; }
                public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
            });
            waitFor(() -> String.valueOf(Shadows.shadowOf(page).getLastEvaluatedJavascript()).contains(path));
            Shadows.shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"title\":\"Harbour tour\"}");
        }
        waitFor(() -> tab.getTabCount() > 1);
        assertEquals(2, tab.getTabCount());
        for (Object item : tab.getHistory()) {
            assertEquals("Harbour tour", ((DownloadItem) item).name);
        }
    }

    @Test
    public void hlsMasterPlaylistWithEncryptedVariantsIsRefused() throws Exception {
        Dialog refused = dialogOnDownload("/encmaster.m3u8");
        assertTrue(refused.isShowing());
        assertEquals(activityString(R.string.playListEncryptedDialogSummary),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void liveMasterPlaylistOffersTheRecorder() throws Exception {
        TextView message = (TextView) ((ViewGroup) dialogOnDownload("/livemaster.m3u8").findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        assertEquals(activityString(R.string.downloadTypeDynamicNotSupportedDialogSummary), message.getText().toString());
        URLSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(message);
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString().contains("id=valnonix.apps.sr&"));
    }

    /** Finds the media on the page, taps the download button and gives the dialog it opens. */
    Dialog dialogOnDownload(String mediaPath) throws Exception {
        found(mediaPath);
        activity.findViewById(R.id.downloadButton).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    static String activityString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
