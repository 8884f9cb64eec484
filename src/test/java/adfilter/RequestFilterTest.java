/*
 * Checks the browser's request filter against four rules loaded into a fresh engine: a script
 * rule, an image rule, an XHR rule and a third-party domain rule. setUp builds the fixture, puts
 * the list into the engine used by the app's primary filter, and tearDown stops the fixture. Most
 * checks go through blocks, which sends a sub-frame GET with no headers and a fresh RequestInfo.
 * The request type is worked out from the URL's extension or the X-Requested-With header, and
 * first or third party is judged against the page URL.
 */
package adfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adblock.AdblockFixture;
import adblock.RequestInfo;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import app.util.FilterEngine;

import filter.FilterSet;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefstore.AppPreferences;

/** How the browser's request check types a request and tells first from third party. */
@RunWith(RobolectricTestRunner.class)
public class RequestFilterTest {
    AdblockFixture fixture;
    RequestFilter filter;

    @Before
    public void setUp() throws Exception {
        fixture = new AdblockFixture();
        FilterEngine engine = new FilterEngine();
        engine.addList(new FilterSet(false, "list"), "list", "[Adblock Plus 2.0]\n/track/*$script\n/pics/*$image\n"
                + "/api/ads$xmlhttprequest\n||widgets.test^$third-party\n");
        filter = (RequestFilter) app.filtering.AdBlockManager.getInstance().primaryFilter.filter;
        // The app's shared filter is taken from AdBlockManager and given this engine, so the
        // checks below run against these rules.
        filter.filterEngine.replaceWith(engine);
    }

    @After
    public void tearDown() {
        fixture.stop();
    }

    /**
     * A minimal request stub: always GET, never a redirect or gesture, with the given URL, frame
     * flag and headers.
     */
    static WebResourceRequest request(String url, boolean mainFrame, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    boolean blocks(String url, String page) {
        // Not a main-frame request and no headers, so the type can only come from the URL.
        return filter.shouldBlockRequest(request(url, false, Collections.emptyMap()), page, 0L, new RequestInfo());
    }

    @Test
    public void theTypeComesFromTheExtensionOrTheXhrHeader() {
        // a.js is a script under /track/, so it matches.
        assertTrue(blocks("https://cdn.test/track/a.js", "https://page.test/"));
        // Same path, but .png makes it an image, which the script-only rule skips.
        assertFalse(blocks("https://cdn.test/track/a.png", "https://page.test/"));
        assertTrue(blocks("https://cdn.test/pics/a.JPG?x=1", "https://page.test/"));
        // Without the header this is not an XHR, so the xmlhttprequest rule does not apply.
        assertFalse(blocks("https://cdn.test/api/ads", "https://page.test/"));
        // The X-Requested-With: XMLHttpRequest header makes the same URL an XHR, and it is
        // blocked.
        assertTrue(filter.shouldBlockRequest(request("https://cdn.test/api/ads", false, Map.of("X-Requested-With", "XMLHttpRequest")),
                "https://page.test/", 0L, new RequestInfo()));
    }

    @Test
    public void subdomainsOfThePageAreFirstPartyOthersThirdParty() {
        // Same host as the page, so first party, and the third-party rule does not fire.
        assertFalse(blocks("https://widgets.test/w.js", "https://widgets.test/page"));
        // A subdomain of the page's host also counts as first party.
        assertFalse(blocks("https://cdn.widgets.test/w.js", "https://widgets.test/page"));
        // From news.test the widget is third party and is blocked.
        assertTrue(blocks("https://widgets.test/w.js", "https://news.test/"));
    }

    @Test
    public void pageLoadsAndASwitchedOffBlockerPassEverything() {
        RequestInfo info = new RequestInfo();
        assertFalse(filter.shouldBlockRequest(request("https://cdn.test/track/a.js", true, Collections.emptyMap()), "https://page.test/", 0L, info));
        assertTrue(blocks("https://cdn.test/track/a.js", "https://page.test/"));
        // Turning the adBlockEnable preference off stops blocking for the same request that was
        // blocked just before.
        AppPreferences.preferences.edit().putBoolean("adBlockEnable", false).commit();
        assertFalse(blocks("https://cdn.test/track/a.js", "https://page.test/"));
        // The main-frame check above left no blocking filter recorded in its RequestInfo.
        assertEquals("", info.blockingFilter);
    }
}
