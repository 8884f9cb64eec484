/*
 * Parses small media playlists built from one template and checks that a DownloadItem holding one
 * counts as HLS rather than direct. It then runs d_2.u over playlists that differ only in the key
 * tag placed between the two segments.
 */
package parsers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.download.dialog.DownloadItem;
import playlist.MediaPlaylist;

/**
 * A media playlist read from a page is what the quality dialog offers as one HLS track
 * (DownloadItem.isHls), and refuses when its segments are encrypted (d_2.u).
 */
@RunWith(RobolectricTestRunner.class)
public class HlsPlaylistParserTest {

    private static MediaPlaylist media(String tags) throws IOException {
        // Every playlist has the same header, a clear first segment and a closing segment, and
        // ends with ENDLIST, so the tags passed in apply only to the segment after them.
        String text = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\nclear.ts\n" + tags + "#EXTINF:4,\nlast.ts\n#EXT-X-ENDLIST\n";
        return (MediaPlaylist) new PlainCertificateParser(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).parse().primary;
    }

    @Test
    public void mediaPlaylistIsOfferedAsOneTrackUnlessEncrypted() throws IOException {
        MediaPlaylist plain = media("");
        DownloadItem item = new DownloadItem();
        item.source = plain;
        assertTrue(item.isHls());
        assertFalse(item.isDirect());
        assertFalse(com.bumptech.glide.d_2.u(plain));
        assertTrue(com.bumptech.glide.d_2.u(media("#EXT-X-KEY:METHOD=AES-128,URI=\"k.bin\",IV=0x1\n")));
        assertTrue(com.bumptech.glide.d_2.u(media("#EXT-X-KEY:METHOD=SAMPLE-AES,URI=\"skd://x\"\n")));
        assertFalse(com.bumptech.glide.d_2.u(media("#EXT-X-KEY:METHOD=NONE\n")));
    }
}
