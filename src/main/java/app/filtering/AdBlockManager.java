package app.filtering;

import adblock.RequestInfo;
import adfilter.RequestFilter;
import app.common.FilterHolder;
import app.media2.MediaHelper;
import filter.RequestFlags;
import filterstore.AdBlockFilterStore;
import filterstore.MinerFilterStore;
import switches.ErrorReporter;

/**
 * The two request filters the browser applies: primaryFilter with the ad-block lists,
 * secondaryFilter with the miner-block list.
 */
public final class AdBlockManager {
    public static AdBlockManager instance;

    public final FilterHolder primaryFilter;
    public final FilterHolder secondaryFilter;

    public AdBlockManager(RequestFilter primary, RequestFilter secondary) {
        this.primaryFilter = new FilterHolder(primary);
        this.secondaryFilter = new FilterHolder(secondary);
    }

    /**
     * The browser's filters, built on first use over the loaded filter engines and the ad-block
     * whitelist.
     */
    public static synchronized AdBlockManager getInstance() {
        if (instance == null) {
            RequestFilter adBlock = new RequestFilter("", AdBlockFilterStore.getInstance().engine,
                    app.adblockstore.AdblockManager.getWhitelist(), new MediaHelper(28), new ErrorReporter(0));
            RequestFilter minerBlock = new RequestFilter("", MinerFilterStore.getInstance().engine,
                    app.adblockstore.AdblockManager.getWhitelist(), new MediaHelper(28), new ErrorReporter(1));
            instance = new AdBlockManager(adBlock, minerBlock);
        }
        return instance;
    }

    /** Time of the check, handed to the filters with each request. */
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Whether a navigation to url from pageUrl is blocked by either filter; info then names the
     * filter that matched.
     */
    public boolean shouldBlock(String url, String pageUrl, RequestInfo info) {
        long time = getTimestamp();
        return ((RequestFilter) primaryFilter.filter).shouldBlockUrl(url, new RequestFlags(), pageUrl, time, info)
                || ((RequestFilter) secondaryFilter.filter).shouldBlockUrl(url, new RequestFlags(), pageUrl, time, info);
    }
}
