/*
 * Unit tests for the string, host and file rules that the browser screen relies on, run under
 * Robolectric so that resource ids resolve. Static helpers are checked on hand-made inputs, and
 * each assertion gives the exact expected output. The bookmark-file tests build byte streams with
 * DataOutputStream in the order that BookmarkFileReader.read consumes them. file and assertRefused
 * build and check the malformed headers.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.MediaHostRules;
import app.search.SearchEngine;
import bn.BookmarkFileReader;
import suggestions.SearchSuggestionTask;
import thumbnails.ThumbnailRecord;
import utils.AppUtils;
import valnonix.apps.vd.R;

/** The rules the browser's jobs rest on: URL and host rules, suggestion answers, the bookmark file. */
@RunWith(RobolectricTestRunner.class)
public class BrowserRulesTest {

    @Test
    public void typedTextGetsASchemeAndHostsAreRead() {
        // A protocol-relative address is expected to gain https:. The host lookup drops the port,
        // path and query, and text that is not a URL gives an empty host rather than null.
        assertEquals("https://example.org/a", AppUtils.withHttpsScheme("//example.org/a"));
        assertEquals("example.org", AppUtils.getUrlHost("https://example.org:8080/x?y=1"));
        assertEquals("", AppUtils.getUrlHost("not a url"));
        // The parameter name is matched regardless of case, and the first match wins: Q=cats comes
        // before q=dogs, so cats is expected. A URL with no query gives an empty string.
        assertEquals("cats", AppUtils.getQueryParam("https://www.google.com/search?Q=cats&q=dogs", "q"));
        assertEquals("", AppUtils.getQueryParam("https://www.google.com/search", "q"));
    }

    @Test
    public void unsupportedHosts() {
        assertEquals(R.string.youtubeNotSupportedDialogSummary, MediaHostRules.unsupportedMessageId("m.youtube.com/watch?v=1"));
        // The YouTube message is expected even when googlevideo.com appears only in the path of
        // another host.
        assertEquals(R.string.youtubeNotSupportedDialogSummary, MediaHostRules.unsupportedMessageId("https://r1.example.net/googlevideo.com/videoplayback?x"));
        assertEquals(R.string.soundcloudNotSupportedDialogSummary, MediaHostRules.unsupportedMessageId("https://soundcloud.com/a"));
        // consent.youtube.com and youtube.com inside another host's path both give -1, so the
        // match is not a plain substring test on the whole URL.
        assertEquals(-1, MediaHostRules.unsupportedMessageId("https://consent.youtube.com/m"));
        assertEquals(-1, MediaHostRules.unsupportedMessageId("https://example.org/youtube.com"));
        assertEquals(-1, MediaHostRules.unsupportedMessageId(""));
    }

    @Test
    public void searchEnginesBuildAndRecogniseTheirResultPages() {
        SearchEngine duck = new SearchEngine(null, 3);
        // The space becomes + and & becomes %26, so the typed text cannot split into a second URL
        // parameter.
        assertEquals("https://duckduckgo.com/?q=a+%26+b", duck.buildSearchUrl("a & b"));
        assertTrue(duck.isSearchResultPage("https://duckduckgo.com/?q=x"));
        // q= inside the host part must not count as a result page.
        assertFalse(duck.isSearchResultPage("https://q=duckduckgo.com/"));
        SearchEngine baidu = new SearchEngine(null, 1);
        // Building a URL and then extracting from it is a round trip, so the query should come
        // back unchanged.
        assertEquals("ab", baidu.extractQuery(baidu.buildSearchUrl("ab")));
        SearchEngine yandex = new SearchEngine(null, 9);
        assertTrue(yandex.isSearchResultPage(yandex.buildSearchUrl("x")));
        assertEquals("x", yandex.extractQuery(yandex.buildSearchUrl("x")));
    }

    @Test
    public void suggestionAnswersAreParsedOrRefused() {
        // The second array element holds the suggestions. Each one is trimmed, and the repeated
        // cat and the empty string are dropped, leaving cat and cat food in their first order.
        assertEquals(Arrays.asList("cat", "cat food"), SearchSuggestionTask.parse("[\"ca\",[\"cat\",\" cat food \",\"cat\",\"\"]]"));
        // A missing suggestion array, a JSON object or non-JSON text each give an empty list
        // rather than an exception.
        assertEquals(Collections.emptyList(), SearchSuggestionTask.parse("[\"ca\"]"));
        assertEquals(Collections.emptyList(), SearchSuggestionTask.parse("{\"q\":\"ca\"}"));
        assertEquals(Collections.emptyList(), SearchSuggestionTask.parse("<html>"));
        assertEquals("https://duckduckgo.com/ac/?type=list&q=a+b", SearchSuggestionTask.suggestionUrl(2, "a b"));
        // An engine index beyond the known ones is expected to fall back to the Yandex endpoint.
        assertTrue(SearchSuggestionTask.suggestionUrl(99, "x").startsWith("https://suggest.yandex.ru/"));
    }

    @Test
    public void bookmarkFileRefusesOtherFiles() throws IOException {
        // The header is checked first: a wrong magic number or an unknown version is refused with
        // its own message.
        assertRefused(file(12345, BookmarkFileReader.VERSION, 0, 0), "Not a bookmark file");
        assertRefused(file(BookmarkFileReader.MAGIC, 1, 0, 0), "Unsupported bookmark file version 1");
        // a list that says it holds more entries than the file has
        assertRefused(file(BookmarkFileReader.MAGIC, BookmarkFileReader.VERSION, 0, 2), null);
        // an entry whose picture has a negative length
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Written by hand: magic, version, zero shortcuts, one bookmark with URL, title and id 7,
        // a flag saying a picture follows, then its length.
        out.writeInt(BookmarkFileReader.MAGIC);
        out.writeInt(BookmarkFileReader.VERSION);
        out.writeInt(0);
        out.writeInt(1);
        out.writeUTF("https://example.org/");
        out.writeUTF("Example");
        out.writeInt(7);
        out.writeBoolean(true);
        // The reader is expected to refuse this length and quote -5 in the message.
        out.writeInt(-5);
        assertRefused(bytes.toByteArray(), "Bad picture length -5");
    }

    @Test
    public void bookmarkFileKeepsEntries() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(BookmarkFileReader.MAGIC);
        out.writeInt(BookmarkFileReader.VERSION);
        // writeList writes both lists, so the bytes match what read expects: an empty shortcut
        // list, then one bookmark.
        BookmarkFileReader.writeList(out, Collections.emptyList());
        BookmarkFileReader.writeList(out, Arrays.asList(new ThumbnailRecord("https://example.org/", null, null, 3)));
        com.google.android.gms.internal.measurement.ThumbnailPayload read =
                BookmarkFileReader.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        ThumbnailRecord record = (ThumbnailRecord) ((java.util.List) read.bookmarks).get(0);
        assertEquals("https://example.org/", record.url);
        // A null title is expected to come back as an empty string.
        assertEquals("", record.title);
        assertEquals(3, record.id);
    }

    /**
     * Writes only the header and the two counts with no entries, so any nonzero count makes the
     * stream end early.
     */
    static byte[] file(int magic, int version, int shortcuts, int bookmarks) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(magic);
        out.writeInt(version);
        out.writeInt(shortcuts);
        out.writeInt(bookmarks);
        return bytes.toByteArray();
    }

    /**
     * Passes only if read throws IOException. A null message accepts any text, as in the
     * truncated-list case.
     */
    static void assertRefused(byte[] bytes, String message) {
        try {
            BookmarkFileReader.read(new DataInputStream(new ByteArrayInputStream(bytes)));
            fail("accepted");
        } catch (IOException e) {
            if (message != null) {
                assertEquals(message, e.getMessage());
            }
        }
    }
}
