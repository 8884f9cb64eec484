/*
 * Builds a fresh FilterEngine from list texts off the main thread, then swaps it into the
 * blocker's store. Each text comes from fetchList, which either downloads into a per-URL file or
 * reads the saved file. Ad subscriptions are updated from what their parsed list declares, and
 * from whether a download rewrote the file. Lists that never loaded are deleted and announced by
 * local broadcast. The miner list uses a fixed URL and a four-day file-age check instead.
 */
package adblocktasks;

import android.content.Intent;
import android.os.AsyncTask;

import app.adblock.AdblockController;
import app.adblockstore.AdblockDefaults;
import app.adblockstore.AdblockManager;
import app.compat.CompatHelper;
import app.helpers.AppHelpers;
import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.shape.MediaFacade;
import app.subscription.Subscription;
import app.util.FilterEngine;
import dblock.DatabaseLock;
import filter.FilterSet;
import filterstore.AdBlockFilterStore;
import filterstore.MinerFilterStore;
import logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Loads filter lists into a blocker: kind 0 the ad blocker's subscriptions (downloading those
 * never fetched or expired), 1 the same but downloading every list again, 2 the miner list.
 * The new engine replaces the old one under the store's write lock.
 */
public final class FilterLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * The cap is 16 MiB. readAll throws an IOException once its buffer passes it.
     */
    public static final int MAX_LIST_SIZE = 16 * 1024 * 1024;
    public final int kind;

    public FilterLoadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (kind == 2) {
            loadMinerList();
        } else {
            loadAdLists(kind == 1);
        }
        return null;
    }

    /**
     * The same URL always maps to the same file, named from the URL's hash in hex. lastModified on
     * that file later shows whether a download rewrote it.
     */
    public static File listFile(String url) {
        File dir = new File(AppHelpers.application.getFilesDir(), "adblock");
        dir.mkdirs();
        return new File(dir, "list_" + Integer.toHexString(url.hashCode()) + ".txt");
    }

    /**
     * The list text: the saved copy, or a fresh download (then saved) when due or forced; "" when
     * the server answered with an error and there is no saved copy, null when it was not reached.
     */
    public static String fetchList(String url, boolean download) {
        File file = listFile(url);
        if (download || !file.exists()) {
            try {
                HttpRequest request = new HttpRequest();
                request.url = new URL(url);
                ConnectionResult result = request.execute();
                // Only a 200 answer replaces the file. The body is read fully before the file is
                // opened, so a failed or oversized read leaves the old copy intact.
                if (result.getStatusCode() == 200) {
                    byte[] data;
                    InputStream in = result.openInputStream();
                    try {
                        data = readAll(in);
                    } finally {
                        in.close();
                    }
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    return new String(data, StandardCharsets.UTF_8);
                }
                // Any other status falls through to the saved copy if there is one. Without a
                // saved copy, "" reports that the server answered.
                if (!file.exists()) {
                    return "";
                }
            } catch (IOException e) {
                Logger2.logException(e, url);
            }
        }
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            Logger2.logException(e, url);
            return null;
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(64 * 1024);
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            // The check runs after each write, so the buffer can grow up to one 16 KiB read past
            // the cap before the throw.
            if (out.size() > MAX_LIST_SIZE) {
                throw new IOException("Filter list too large");
            }
        }
        return out.toByteArray();
    }

    public static void loadAdLists(boolean force) {
        AdblockManager.defaults();
        ArrayList<Subscription> subscriptions;
        // Rows are copied under the lock, and the slow downloads and parsing run without holding
        // it.
        synchronized (DatabaseLock.lock) {
            subscriptions = AdblockDefaults.getSubscriptions();
        }
        FilterEngine engine = new FilterEngine();
        filterdata.FilterSet loaded = new filterdata.FilterSet();
        long now = System.currentTimeMillis();
        for (Subscription subscription : subscriptions) {
            boolean due = force || subscription.isExpired(now);
            // This time is taken before the fetch, so a later change in it shows that the download
            // wrote the file.
            long savedAt = listFile(subscription.url).lastModified();
            String text = fetchList(subscription.url, due);
            FilterSet list = new FilterSet(false, subscription.url);
            // The rule count before and after addList tells whether the text added anything. For
            // example, 120 before and still 120 after means nothing was added.
            int before = engine.ruleCount + engine.cosmetic.size();
            if (text != null) {
                list.title = subscription.name;
                engine.addList(list, subscription.url, text);
            }
            // An empty text from a server error also ends up here, since it adds no rules.
            if (text == null || engine.ruleCount + engine.cosmetic.size() == before) {
                if (text != null && subscription.lastUpdateTime <= 0L) {
                    // A list that never loaded though its server answered is dropped and the user
                    // is told; one not reached (no network) stays for a later update.
                    synchronized (DatabaseLock.lock) {
                        AdblockDefaults.delete(subscription.url);
                    }
                    listFile(subscription.url).delete();
                    Intent intent = new Intent("ADBLOCK_PARSING_ERROR_MSG");
                    intent.putExtra("ADBLOCK_PARSING_ERROR_MSG_FILTER_NAME_PARAM", subscription.name.isEmpty() ? subscription.url : subscription.name);
                    CompatHelper.sendLocalBroadcast(intent);
                }
                continue;
            }
            loaded.entries.add(list);
            synchronized (DatabaseLock.lock) {
                // The time moves only if this pass downloaded and the file changed. A fallback to
                // the old copy keeps the list due.
                if (due && listFile(subscription.url).lastModified() != savedAt) {
                    AdblockDefaults.setLastUpdateTime(subscription, now);
                }
                if (subscription.name.isEmpty() && !list.title.isEmpty()) {
                    AdblockDefaults.setName(subscription, list.title);
                }
                if (list.expireTime > 0L && list.expireTime != subscription.expireTime) {
                    AdblockController.setSubscriptionExpireTime(subscription, list.expireTime);
                }
                if (!list.homepage.isEmpty() && !list.homepage.equals(subscription.attribution)) {
                    AdblockController.setSubscriptionAttribution(subscription, list.homepage);
                }
            }
        }
        // Parsing is already finished, so the write lock blocks readers only for the swap.
        AdBlockFilterStore store = AdBlockFilterStore.getInstance();
        store.lock.writeLock().lock();
        try {
            engine.filterSets.addAll(loaded.entries);
            store.engine.replaceWith(engine);
            store.filters = loaded;
        } finally {
            store.lock.writeLock().unlock();
        }
    }

    public static void loadMinerList() {
        String url = MediaFacade.blocklistUrl;
        File file = listFile(url);
        // The list is due when it is missing or older than 4 × 86,400,000 ms. A file five days old
        // is fetched again; one saved yesterday is read as is.
        boolean due = !file.exists() || System.currentTimeMillis() - file.lastModified() > 4L * 86400000L;
        String text = fetchList(url, due);
        FilterEngine engine = new FilterEngine();
        filterdata.FilterSet loaded = new filterdata.FilterSet();
        // With no text, an empty engine and filter set still replace any miner rules loaded
        // before.
        if (text != null) {
            FilterSet list = new FilterSet(false, url);
            engine.addList(list, url, text);
            loaded.entries.add(list);
        }
        MinerFilterStore store = MinerFilterStore.getInstance();
        store.lock.writeLock().lock();
        try {
            engine.filterSets.addAll(loaded.entries);
            store.engine.replaceWith(engine);
            store.filters = loaded;
        } finally {
            store.lock.writeLock().unlock();
        }
    }
}
