package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adblock.RequestInfo;
import filter.FilterSet;
import filter.RequestFlags;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Adblock Plus rules as the filter engine matches them. */
@RunWith(RobolectricTestRunner.class)
public class FilterEngineTest {

    private static final String LIST = "https://lists.test/list.txt";

    /**
     * Each call makes a new engine whose single list text is the header line followed by the given
     * rules, one per line, all under the LIST URL.
     */
    private static FilterEngine engine(String... lines) {
        FilterEngine engine = new FilterEngine();
        engine.addList(new FilterSet(false, LIST), LIST, "[Adblock Plus 2.0]\n" + String.join("\n", lines));
        return engine;
    }

    private static RequestFlags flags(long type, boolean thirdParty) {
        RequestFlags flags = new RequestFlags();
        flags.typeMask = type;
        flags.thirdParty = thirdParty;
        return flags;
    }

    private static boolean blocks(FilterEngine engine, String url, String pageHost) {
        return engine.shouldBlock(url, flags(FilterEngine.TYPE_SCRIPT, true), "https://" + pageHost + "/", pageHost, 0L, null);
    }

    @Test
    public void domainAnchorMatchesTheHostAndItsSubdomainsOnly() {
        FilterEngine engine = engine("||ads.example.com^");
        assertTrue(blocks(engine, "https://ads.example.com/a.js", "page.test"));
        // A URL with no path still matches, and so does a subdomain of the anchored host.
        assertTrue(blocks(engine, "http://cdn.ads.example.com", "page.test"));
        // "||" only matches at a host label boundary, so a host that merely ends in
        // "ads.example.com" does not match.
        assertFalse(blocks(engine, "https://badads.example.com/a.js", "page.test"));
        // The domain appearing inside the query string does not count as the request's host.
        assertFalse(blocks(engine, "https://page.test/?u=ads.example.com/", "page.test"));
        // "^" needs a separator or the URL's end after "com", and the letter "p" in "company" is
        // neither.
        assertFalse(blocks(engine, "https://ads.example.company/a.js", "page.test"));
    }

    @Test
    public void startAndEndAnchorsTieThePatternToTheUrlsEnds() {
        FilterEngine engine = engine("|https://track.", "/pixel.gif|");
        assertTrue(blocks(engine, "https://track.test/x", "page.test"));
        // The leading "|" ties the pattern to the URL's start, so the same text later in the URL
        // is ignored.
        assertFalse(blocks(engine, "https://page.test/?r=https://track.test/x", "page.test"));
        assertTrue(blocks(engine, "https://img.test/a/pixel.gif", "page.test"));
        // The trailing "|" needs "/pixel.gif" to end the URL, so any query after it stops the
        // match.
        assertFalse(blocks(engine, "https://img.test/a/pixel.gif?x=1", "page.test"));
    }

    @Test
    public void wildcardAndSeparatorMatchAsInAdblockPlus() {
        FilterEngine engine = engine("/banner/*/ad_", "&adtype=^");
        assertTrue(blocks(engine, "https://img.test/banner/300x250/ad_1.png", "page.test"));
        // "*" may stand for any text between "/banner/" and "/ad_", but the URL must still contain
        // "/banner/" itself.
        assertFalse(blocks(engine, "https://img.test/banner-ad_1.png", "page.test"));
        assertTrue(blocks(engine, "https://x.test/s?a=1&adtype=&b=2", "page.test"));
        // "^" matches the end of the URL as well as a separator such as "&".
        assertTrue(blocks(engine, "https://x.test/s?a=1&adtype=", "page.test"));
        // A letter after "adtype=" is not a separator, so the rule does not match.
        assertFalse(blocks(engine, "https://x.test/s?a=1&adtype=video", "page.test"));
    }

    @Test
    public void typeAndThirdPartyOptionsRestrictTheRequestsARuleBlocks() {
        // The first rule needs a third-party script, the second needs a first-party request of any
        // type, and the third takes any type but images.
        FilterEngine engine = engine("/ads/track$third-party,script", "/ads/own$~third-party", "/ads/pic$~image");
        String page = "https://page.test/";
        assertTrue(engine.shouldBlock("https://x.test/ads/track.js", flags(FilterEngine.TYPE_SCRIPT, true), page, "page.test", 0L, null));
        // Same URL and type as above, but first-party, so the third-party option fails.
        assertFalse(engine.shouldBlock("https://x.test/ads/track.js", flags(FilterEngine.TYPE_SCRIPT, false), page, "page.test", 0L, null));
        // Third-party, but an image, so the script option fails; the URL also lacks the "track"
        // text the rule needs.
        assertFalse(engine.shouldBlock("https://x.test/ads/track.png", flags(FilterEngine.TYPE_IMAGE, true), page, "page.test", 0L, null));
        assertTrue(engine.shouldBlock("https://page.test/ads/own.js", flags(FilterEngine.TYPE_SCRIPT, false), page, "page.test", 0L, null));
        // "~third-party" turns away the same path once the request is third-party.
        assertFalse(engine.shouldBlock("https://x.test/ads/own.js", flags(FilterEngine.TYPE_SCRIPT, true), page, "page.test", 0L, null));
        assertFalse(engine.shouldBlock("https://x.test/ads/pic.png", flags(FilterEngine.TYPE_IMAGE, true), page, "page.test", 0L, null));
        // "~image" only excludes images, so a script on the same path is blocked.
        assertTrue(engine.shouldBlock("https://x.test/ads/pic.js", flags(FilterEngine.TYPE_SCRIPT, true), page, "page.test", 0L, null));
    }

    @Test
    public void domainOptionLimitsARuleToThePagesItNames() {
        // A listed domain covers its subdomains, and a "~" entry carves one subdomain back out.
        FilterEngine engine = engine("/promo.js$domain=news.test|~sport.news.test");
        assertTrue(blocks(engine, "https://cdn.test/promo.js", "news.test"));
        assertTrue(blocks(engine, "https://cdn.test/promo.js", "www.news.test"));
        assertFalse(blocks(engine, "https://cdn.test/promo.js", "sport.news.test"));
        assertFalse(blocks(engine, "https://cdn.test/promo.js", "other.test"));
    }

    @Test
    public void exceptionsOverrideBlockingAndDocumentExceptionsCoverThePage() {
        FilterEngine engine = engine("||ads.test^", "@@||ads.test/allowed/", "@@||trusted.test^$document", "@@||shop.test^$elemhide");
        RequestInfo info = new RequestInfo();
        // Passing a RequestInfo makes the engine record which rule blocked the request and the
        // list it came from.
        assertTrue(engine.shouldBlock("https://ads.test/banner.js", flags(FilterEngine.TYPE_SCRIPT, true), "https://page.test/", "page.test", 0L, info));
        assertEquals("||ads.test^", info.blockingFilter);
        assertEquals(LIST, info.filterListUrl);
        // The "@@" rule wins over the broader "||ads.test^" block for URLs under /allowed/.
        assertFalse(blocks(engine, "https://ads.test/allowed/banner.js", "page.test"));
        // A $document exception exempts the whole page, here through a subdomain of the listed
        // host.
        assertTrue(engine.isExempt("https://www.trusted.test/article", "www.trusted.test"));
        // $elemhide does not exempt the page from blocking, yet it still counts as a whitelist
        // rule for the page.
        assertFalse(engine.isExempt("https://shop.test/", "shop.test"));
        assertTrue(engine.matchesWhitelistRule("https://shop.test/", "shop.test"));
        assertFalse(engine.matchesWhitelistRule("https://page.test/", "page.test"));
    }

    @Test
    public void elementHidingAppliesPerDomainLessItsExceptions() {
        FilterEngine engine = engine("##.ad-box", "news.test,~m.news.test##.sidebar-ad", "news.test#@#.ad-box",
                "@@||clean.test^$elemhide");
        // Only the generic rule applies on a page no domain-specific rule names.
        assertEquals(Arrays.asList(".ad-box"), engine.findItems("other.test", "https://other.test/"));
        // On a subdomain of news.test the "#@#" exception drops ".ad-box" and the domain rule adds
        // ".sidebar-ad".
        assertEquals(Arrays.asList(".sidebar-ad"), engine.findItems("www.news.test", "https://www.news.test/"));
        // m.news.test is excluded from the sidebar rule and still under the ".ad-box" exception,
        // so nothing is left.
        assertEquals(Arrays.asList(), engine.findItems("m.news.test", "https://m.news.test/"));
        // An $elemhide exception for the page clears every hiding selector, generic ones included.
        assertEquals(Arrays.asList(), engine.findItems("clean.test", "https://clean.test/"));
    }

    @Test
    public void listMetadataIsReadAndABadRuleIsSkippedAlone() {
        FilterSet list = new FilterSet(false, LIST);
        FilterEngine engine = new FilterEngine();
        // CRLF line endings must be read like plain newlines; "/ad[(/" is a rule that cannot be
        // used, and skipping it must not drop the "||ok.test^" rule after it.
        engine.addList(list, LIST, "[Adblock Plus 2.0]\r\n! Title: Test list\r\n! Homepage: https://lists.test/\r\n"
                + "! Expires: 4 days (update frequency)\r\n/ad[(/\r\n||ok.test^\r\n");
        assertTrue(list.isValid);
        assertEquals("Test list", list.title);
        assertEquals("https://lists.test/", list.homepage);
        // "4 days" is stored in seconds: 4 × 86400 = 345600.
        assertEquals(345600L, list.expireTime);
        assertTrue(blocks(engine, "https://ok.test/x.js", "page.test"));
        FilterSet page = new FilterSet(false, LIST);
        // An HTML page served instead of a list is read without adding rules and leaves the list
        // marked invalid.
        new FilterEngine().addList(page, LIST, "<html><body>Not found</body></html>");
        assertFalse(page.isValid);
    }
}
