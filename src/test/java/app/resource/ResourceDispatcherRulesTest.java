/*
 * Checks which request URLs the dispatcher picks out for reading. HLS playlists, DASH manifests
 * and plain media files give false. Images, HTML pages, non-HTTP schemes, any request made from a
 * YouTube page, and media whose rule-applied URL is already in blockedHosts give true.
 */
package app.resource;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.http.SerializableRequest;
import cache.CacheStore;

/** Which requests of a page the resource dispatcher goes on to read (shouldLoad false). */
@RunWith(RobolectricTestRunner.class)
public class ResourceDispatcherRulesTest {

    /** Set up as a new tab sets it up (FindableTab.createTab). */
    static ResourceDispatcher dispatcher() {
        // Each call gives fresh, empty sets and lists and its own CacheStore, so no visited,
        // allowed or blocked entry carries over from another test.
        ResourceDispatcher d = new ResourceDispatcher();
        d.visitedUrls = new HashSet<>();
        d.allowedHosts = new HashSet<>();
        d.pendingKeys = new HashSet<>();
        d.activeKeys = new HashSet<>();
        d.blockedHosts = new HashSet<>();
        d.asyncTasks = new ArrayList<>();
        d.pendingTasks = new ArrayList<>();
        d.cacheStore = new CacheStore();
        return d;
    }

    static final String PAGE = "https://videos.example.org/watch/1";

    @Test
    public void playlistsManifestsAndMediaFilesAreRead() {
        ResourceDispatcher d = dispatcher();
        // A query string after the extension still leaves the URL recognised as an HLS playlist.
        assertFalse(d.shouldLoad(PAGE, new SerializableRequest("https://cdn.example.net/hls/master.m3u8?token=1")));
        assertFalse(d.shouldLoad(PAGE, new SerializableRequest("https://cdn.example.net/dash/stream.mpd")));
        // Plain http is read as well as https.
        assertFalse(d.shouldLoad(PAGE, new SerializableRequest("http://cdn.example.net/files/clip.mp4")));
    }

    @Test
    public void pageResourcesUnsupportedSitesAndFoundMediaAreSkipped() {
        ResourceDispatcher d = dispatcher();
        assertTrue(d.shouldLoad(PAGE, new SerializableRequest("https://cdn.example.net/img/poster.jpg")));
        assertTrue(d.shouldLoad(PAGE, new SerializableRequest("https://cdn.example.net/help.html")));
        // The .mp4 extension alone is not enough; the ftp scheme makes the dispatcher skip it.
        assertTrue(d.shouldLoad(PAGE, new SerializableRequest("ftp://cdn.example.net/clip.mp4")));
        // Here the page URL, not the request, decides: even a playlist request is skipped on this
        // page.
        assertTrue(d.shouldLoad("https://www.youtube.com/watch?v=x", new SerializableRequest("https://cdn.example.net/a.m3u8")));
        String found = "https://cdn.example.net/hls/found.m3u8";
        // blockedHosts holds URLs after RuleApplier has rewritten them, so the test adds the
        // rewritten form; the raw URL would not be the key the dispatcher looks up.
        d.blockedHosts.add(RuleApplier.applyRulesToUrl(found));
        assertTrue(d.shouldLoad(PAGE, new SerializableRequest(found)));
    }
}
