package adblock;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import app.database.AppDatabaseHelper;
import app.exec.ExecutorHolder;
import app.util.FilterEngine;

import com.sun.net.httpserver.HttpServer;

import filterstore.AdBlockFilterStore;
import filterstore.MinerFilterStore;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the ad-block tests share: singletons that Robolectric keeps between tests (one JVM, one
 * sandbox) are dropped so each test starts on its own database, the blockers' switches are read
 * where the settings page writes them, and filter lists are served by a loopback HTTP server.
 */
public final class AdblockFixture {
    public final HttpServer server;
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public final AtomicInteger hits = new AtomicInteger();

    public AdblockFixture() throws IOException {
        awaitBackground();
        ShadowLooper.idleMainLooper();
        AppDatabaseHelper.instance = null;
        // the switches' values as the settings page's listener sees them
        AdBlockPrefs.prefs.target = prefstore.AppPreferences.preferences;
        MinerBlockPrefs.prefs.target = prefstore.AppPreferences.preferences;
        prefstore.AppPreferences.preferences.edit().putBoolean("adBlockEnable", true).putBoolean("minerBlockEnable", true).commit();
        app.adblockstore.AdblockManager.instance = null;
        app.filtering.AdBlockManager.instance = null;
        for (Object store : new Object[]{AdBlockFilterStore.getInstance(), MinerFilterStore.getInstance()}) {
            FilterEngine engine = store instanceof AdBlockFilterStore ? ((AdBlockFilterStore) store).engine : ((MinerFilterStore) store).engine;
            engine.replaceWith(new FilterEngine());
        }
        AdBlockFilterStore.getInstance().filters = new filterdata.FilterSet();
        MinerFilterStore.getInstance().filters = new filterdata.FilterSet();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] data = (body == null ? "missing" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
    }

    /** As an installed app that accepted the policy has it (also where an earlier test's app reads it). */
    public static void acceptPolicy() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("currentAcceptedPolicyVersion", 2).commit();
        ((SharedPreferences) settings.AppSettings.appTheme.target).edit().putInt("currentAcceptedPolicyVersion", 2).commit();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        awaitBackground();
        server.stop(0);
    }

    /** Lets list loads still running (of this test or an earlier one) end, for at most five seconds. */
    static void awaitBackground() {
        long end = System.currentTimeMillis() + 5000L;
        for (ThreadPoolExecutor pool : new ThreadPoolExecutor[]{(ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR, ExecutorHolder.fileAccessPool}) {
            while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
                Thread.yield();
            }
        }
    }

    /** Runs the main looper until condition holds, for at most five seconds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20L);
        }
        return true;
    }
}
