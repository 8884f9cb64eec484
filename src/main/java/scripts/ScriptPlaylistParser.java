package scripts;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import errors.ErrorResult;

import parsers.PlainCertificateParser;

import responsedata.AdResponseData;

/**
 * Reads the HLS master playlists that some players serve as a text file (kind 0 and kind 1 are
 * two such players). FetchTask hands the playlist to ResourceDispatcher.loadMedia with a media
 * item made of the request itself, so the quality dialog offers its variants.
 */
public final class ScriptPlaylistParser {
    public final int kind;

    public ScriptPlaylistParser(int kind) {
        this.kind = kind;
    }

    /** The master playlist (playlist.ListingOptions), or the media playlist when body is one. */
    public Object parse(String url, String body) throws ErrorResult {
        if (body == null || !body.trim().startsWith("#EXTM3U")) {
            throw new ErrorResult(url);
        }
        try {
            AdResponseData data = new PlainCertificateParser(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))).parse();
            return data.hasSecondary() ? data.secondary : data.primary;
        } catch (IOException e) {
            throw new ErrorResult(url, e);
        }
    }
}
