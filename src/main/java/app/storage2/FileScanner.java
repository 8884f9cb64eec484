package app.storage2;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import analytics.Analytics;
import app.consent2.ActionHandler;
import app.consent2.ConsentRouter;
import app.consent2.ConsentSession;
import app.consent2.Lazy;
import app.media2.MediaHelper;
import files.FileResolver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * A holder with several uses, told apart by kind and constructor:
 * <ul>
 * <li>no arguments: the files clipboard (copied, cut);</li>
 * <li>12 and 19: a plain record (first/second/third, or url/title/thumbnail/request/extraRequest
 * of a found video);</li>
 * <li>17: the consent form's session source and its storage actions ("write", "clear");</li>
 * <li>25: the event log of one ad placement (shown, dismissed);</li>
 * <li>the FileResolver form: moves the files in roots into a folder;</li>
 * <li>the pool form (PoolFactory): reuses objects made by a factory;</li>
 * <li>the typed-array form: reads colors of a styled attribute array.</li>
 * </ul>
 * It also runs tasks handed to it as an executor, on a background thread.
 */
public final class FileScanner implements Supplier, ActionHandler, Executor {
    public int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object url;
    public Object title;
    public Object thumbnail;
    public Object request;
    public Object extraRequest;
    public Object extra;
    public Object array;
    public Object dialog;
    public Object context;
    public Object stateHolder;
    public Object copied = new ArrayList();
    public Object cut = new ArrayList();
    public final ArrayList<String> roots = new ArrayList<>();
    public final HashSet<String> selected = new HashSet<>();
    public Lazy handlerSource;
    public ConsentRouter router;
    public Lazy network;
    public FileResolver resolver;
    public Supplier factory;
    public ArrayDeque pool;
    public int poolSize;

    public FileScanner() {
        this.kind = 0;
    }

    public FileScanner(int kind, boolean unused) {
        this.kind = kind;
    }

    public FileScanner(Lazy handlerSource, ConsentRouter router, Lazy network, int kind) {
        this.kind = kind;
        this.handlerSource = handlerSource;
        this.router = router;
        this.network = network;
    }

    /** An ad placement's event log: prefix "c" interstitial, "d" native; name the placement. */
    public FileScanner(String prefix, String name, Object owner, int kind) {
        this.kind = kind;
        this.first = prefix;
        this.second = name;
        this.third = owner;
    }

    public FileScanner(FileResolver resolver) {
        this.resolver = resolver;
    }

    public FileScanner(int poolSize, Supplier factory) {
        this.poolSize = poolSize;
        this.factory = factory;
        this.pool = new ArrayDeque(poolSize);
    }

    public FileScanner(TypedArray array) {
        this.array = array;
    }

    // ---- consent session source (kind 17)

    @Override
    public Object get() {
        SharedPreferences preferences = router.config.preferences();
        return new ConsentSession(preferences);
    }

    @Override
    public Executor getCallbackExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    /** "write" stores the given key/value pairs, "clear" removes the listed keys. */
    @Override
    public boolean handleWebAction(String action, JSONObject args) {
        SharedPreferences preferences = router.config.preferences();
        if ("write".equals(action)) {
            SharedPreferences.Editor editor = preferences.edit();
            for (Iterator<String> keys = args.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = args.opt(key);
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value != null && value != JSONObject.NULL) {
                    editor.putString(key, value.toString());
                }
            }
            editor.apply();
            return true;
        }
        if ("clear".equals(action)) {
            JSONArray keys = args.optJSONArray("keys");
            SharedPreferences.Editor editor = preferences.edit();
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    editor.remove(keys.optString(i));
                }
            }
            editor.apply();
            return true;
        }
        return false;
    }

    // ---- ad placement events (kind 25)

    public void logShown(String adUnit) {
        logAdEvent("shown", adUnit);
    }

    public void logDismissed(String adUnit) {
        logAdEvent("dismissed", adUnit);
    }

    /** The placement's ad failed: logged, then its owner moves on to the next ad layer. */
    public void onAdFailedToLoad() {
        logAdEvent("failed", String.valueOf(second));
        if (third instanceof callback.CallbackAdapter) {
            ((callback.CallbackAdapter) third).advance();
        } else if (third instanceof app.ui.wrap.MultiPurposeHolder) {
            ((app.ui.wrap.MultiPurposeHolder) third).showNext();
        }
    }

    public void logAdEvent(String what, String adUnit) {
        Bundle bundle = new Bundle();
        bundle.putString("placement", String.valueOf(second));
        bundle.putString("ad_unit", adUnit);
        Analytics.logEvent(bundle, "my_ad_" + first + "_" + what);
    }

    // ---- copying (FileResolver form)

    /**
     * Moves every file and folder in roots into folder: each is copied, told to listener, then
     * removed, so the caller can remove the emptied source folder.
     */
    public void copyTo(File folder, MediaHelper listener) throws IOException {
        folder.mkdirs();
        for (String path : roots) {
            File source = new File(path);
            File target = new File(folder, source.getName());
            if (source.isDirectory()) {
                FileScanner inner = new FileScanner(resolver);
                inner.roots.addAll(paths.PathUtils.listFiles(path));
                inner.copyTo(target, listener);
            } else if (source.isFile()) {
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                listener.onFileCopied(source, target);
            } else {
                continue;
            }
            selected.add(path);
            source.delete();
        }
    }

    // ---- object pool (PoolFactory form)

    public synchronized Object acquire() {
        Object item = pool.poll();
        return item != null ? item : factory.get();
    }

    public synchronized void release(Object item) {
        if (pool.size() < poolSize) {
            pool.offer(item);
        }
    }

    // ---- styled attributes (typed-array form)

    public ColorStateList getColorStateList(int index) {
        return ((TypedArray) array).getColorStateList(index);
    }

    // ---- executor

    @Override
    public void execute(Runnable task) {
        new Thread(task, "FileScannerTask").start();
    }
}
