/*
 * Shared fixture for the service tests. Before each test it starts a loopback HttpServer on a free
 * port, points the download root at a folder under the app's files directory, and reports an
 * unmetered online network and free disk space. It also empties the process-wide
 * DownloadRepository and creates a DownloadService controller. serveFile and serveText register
 * handlers, and send delivers intents with start id 1. The service works on its own threads, so
 * the await helpers poll the repository or the shadow service against deadlines. Subclasses may
 * override beforeService to set things up before each create; restartService and stopServer
 * destroy the current controller first.
 */
package valnonix.apps.vd.downloadmanager.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import app.http.SerializableRequest;
import downloads.DownloadRepository;
import launcher.ServiceLauncher;
import model.DownloadItem;
import settings.AppSettings;

/**
 * Runs DownloadService as the app does (start intents from ServiceLauncher) against a loopback
 * HttpServer, with an unmetered network and the download folder in a temporary directory.
 */
public abstract class DownloadServiceTestBase {

    protected HttpServer server;
    protected String base;
    /**
     * Held as a wildcard type so a subclass can put a RecordingService controller here.
     */
    protected ServiceController<? extends DownloadService> service;
    protected File dir;
    /** The Range headers the server was sent, in order. */
    protected final List<String> ranges = new ArrayList<>();
    /** A pause after each 16 KB the file server sends, to catch a download while it runs. */
    protected volatile int chunkDelayMs;

    @Before
    public void startServer() throws Exception {
        // Port 0 takes any free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        // Handlers are reached under this base, for example base + "/movie.mp4".
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Context context = RuntimeEnvironment.getApplication();
        dir = new File(context.getFilesDir(), "dl");
        dir.mkdirs();
        // Every saved file then goes under dir.
        AppSettings.appTheme.putString("downloadDirectoryRoot", dir.getAbsolutePath());
        setOnline(true);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Also reports a connected wifi NetworkInfo, for code that checks the older API.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Free space as a device has it (Robolectric's StatFs reports none).
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // The download rows live as long as the process: earlier tests' downloads go.
        for (Object item : DownloadRepository.getInstance().getDownloads()) {
            // Removing by id clears rows that earlier tests left in the shared repository.
            DownloadRepository.getInstance().removeDownload(((DownloadItem) item).id);
        }
        beforeService();
        // Only onCreate runs here; onStartCommand runs each time send is called.
        service = Robolectric.buildService(DownloadService.class).create();
    }

    protected void restartService() {
        service.destroy();
        beforeService();
        service = Robolectric.buildService(DownloadService.class).create();
    }

    /** As an installed app that accepted the policy has it (the app keeps its first preferences). */
    protected static void acceptPolicy() {
        // Writes policy version 2 to both the default preferences and AppSettings' own store,
        // since code may read either.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("currentAcceptedPolicyVersion", 2).commit();
        ((android.content.SharedPreferences) AppSettings.appTheme.target).edit().putInt("currentAcceptedPolicyVersion", 2).commit();
    }

    /** What a test sets up before the service starts. */
    protected void beforeService() {
    }

    /**
     * With online false the capabilities lack INTERNET, so the network looks offline to the
     * service.
     */
    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** The next intent the app sent to start a service with the given action. */
    protected static Intent nextStarted(String action) {
        // getNextStartedService removes each intent it returns, so starts with other actions met
        // before the match are lost.
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent intent = app.getNextStartedService(); intent != null; intent = app.getNextStartedService()) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        fail("no service start with " + action);
        // Never reached, since fail throws; the return only satisfies the compiler.
        return null;
    }

    @After
    public void stopServer() {
        // The service is destroyed before the server stops, and stop(0) does not wait for open
        // exchanges.
        service.destroy();
        server.stop(0);
    }

    protected static byte[] bytes(int size) {
        byte[] body = new byte[size];
        for (int i = 0; i < size; i++) {
            // Deterministic content in which the i / 251 term breaks the 256-byte period of i *
            // 31. For example, byte 0 is 0 and byte 256 is 7937 mod 256 = 1, so a block saved at
            // the wrong offset fails the comparison.
            body[i] = (byte) (i * 31 + i / 251);
        }
        return body;
    }

    /** Serves body at path, answering Range requests with 206 when rangeSupport is set. */
    protected void serveFile(String path, byte[] body, boolean rangeSupport) {
        server.createContext(path, exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            synchronized (ranges) {
                // String.valueOf records a missing header as "null".
                ranges.add(String.valueOf(range));
            }
            int from = 0;
            int to = body.length - 1;
            boolean partial = rangeSupport && range != null && range.startsWith("bytes=");
            if (partial) {
                // With limit -1, split keeps the trailing empty string, so "bytes=100-" gives
                // ["100", ""] for an open range, and "bytes=100-199" gives ["100", "199"].
                String[] parts = range.substring(6).split("-", -1);
                from = Integer.parseInt(parts[0]);
                if (!parts[1].isEmpty()) {
                    // An end past the file is clamped to the last index.
                    to = Math.min(to, Integer.parseInt(parts[1]));
                }
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            if (rangeSupport) {
                exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // For bytes=100-199 this sends 100 bytes with 206; without a partial request it sends
            // the whole body with 200.
            exchange.sendResponseHeaders(partial ? 206 : 200, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sent in 16384-byte chunks so chunkDelayMs can slow the transfer.
                for (int at = from; at <= to; at += 16384) {
                    out.write(body, at, Math.min(16384, to - at + 1));
                    if (chunkDelayMs > 0) {
                        pause(chunkDelayMs);
                    }
                }
            } catch (java.io.IOException | AssertionError e) {
                // the client went away (a paused download)
            }
        });
    }

    protected void serveText(String path, int code, String text) {
        server.createContext(path, exchange -> {
            byte[] body = text.getBytes("UTF-8");
            // HttpServer treats 0 as chunked and -1 as no body, so an empty text gives a bodyless
            // answer.
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** Adds a download as the add-download dialog and the quality dialog do; its id. */
    protected long add(String name, String url, ArrayList tracks) {
        ServiceLauncher launcher = new ServiceLauncher(10);
        Intent intent = launcher.buildIntent(DownloadService.class, name, new SerializableRequest(url), null);
        if (tracks != null) {
            intent.putExtra(ServiceLauncher.TRACKS_PARAM, tracks);
        }
        // Tracks go into the intent only when given, so plain files are added without them.
        return addBy(intent);
    }

    /** Hands a start request to the service; the id of the download it adds. */
    protected long addBy(Intent intent) {
        // The new row is found by the repository growing and is taken to be the last one.
        int before = DownloadRepository.getInstance().getDownloads().size();
        send(intent);
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            ArrayList downloads = DownloadRepository.getInstance().getDownloads();
            if (downloads.size() > before) {
                return ((DownloadItem) downloads.get(downloads.size() - 1)).id;
            }
            pause(20);
        }
        fail("download not added");
        return -1;
    }

    protected void send(Intent intent) {
        // Every intent sent this way uses start id 1.
        service.withIntent(intent).startCommand(0, 1);
    }

    protected Intent request(String action, long id) {
        Intent intent = new Intent(action);
        intent.putExtra("DOWNLOAD_PARAM", DownloadRepository.getInstance().find(id).copy());
        return intent;
    }

    /** Waits for the idle service to stop itself by the given start id. */
    protected void awaitSelfStop(int startId) {
        org.robolectric.shadows.ShadowService shadow = shadowOf(service.get());
        // Polls for up to 5 s for stopSelf with that id, then asserts it.
        for (long end = System.currentTimeMillis() + 5000; shadow.getStopSelfResultId() != startId && System.currentTimeMillis() < end; ) {
            pause(20);
        }
        assertEquals(startId, shadow.getStopSelfResultId());
    }

    protected DownloadItem awaitStatus(long id, int status) {
        long deadline = System.currentTimeMillis() + 15000;
        DownloadItem item = null;
        while (System.currentTimeMillis() < deadline) {
            // Runs tasks posted to the main looper each round, since work the service hands to the
            // main thread would otherwise never run.
            ShadowLooper.idleMainLooper();
            item = DownloadRepository.getInstance().find(id);
            // A row that disappears fails the test at once instead of timing out.
            assertNotNull(item);
            if (item.status == status) {
                return item;
            }
            pause(20);
        }
        // The message gives the last status, detail, error and requests to show where it stopped.
        fail("status " + item.status + " (" + item.statusDetail + " " + item.errorMessage + "), wanted " + status + "; requests " + ranges);
        return null;
    }

    protected void awaitProgress(long id) {
        long deadline = System.currentTimeMillis() + 10000;
        // Returns quietly at the 10 s deadline; callers find out later if no bytes ever arrived.
        while (DownloadRepository.getInstance().find(id).downloadedBytes == 0 && System.currentTimeMillis() < deadline) {
            pause(20);
        }
    }

    protected static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown as AssertionError, which serveFile catches, so a handler interrupted in its
            // pause ends its response quietly.
            throw new AssertionError(e);
        }
    }
}
