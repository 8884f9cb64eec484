package scripts;

import app.consent2.ConsentManager;
import app.http.SerializableRequest;
import app.json.JsonUtils;

import candidates.ImageCandidate;

import errors.ErrorResult;

import java.util.Arrays;
import java.util.Collections;

import media.MediaItem;
import media.VideoMedia;

import sources.SourceUtils;

/**
 * Reads the HLS master playlists that some players serve as a text file (kind 0 and kind 1 are
 * two such players). The playlist itself is the only source of the page's single video.
 */
public final class ScriptPlaylistParser {
    public final int kind;

    public ScriptPlaylistParser(int kind) {
        this.kind = kind;
    }

    public MediaItem parse(String url, String body) throws ErrorResult {
        if (body == null || !body.trim().startsWith("#EXTM3U")) {
            throw new ErrorResult(url);
        }
        SerializableRequest playlist = new SerializableRequest(url, JsonUtils.getHeaders(url));
        ConsentManager builder = new ConsentManager(new SerializableRequest(url));
        builder.title = SourceUtils.titleFromUrl(url);
        builder.sources = Arrays.asList(ImageCandidate.ofHls(playlist));
        builder.alternativeSources = Collections.emptyList();
        MediaItem page = new MediaItem();
        page.pageRequest = new SerializableRequest(url);
        page.id = null;
        page.videos = Arrays.asList(new VideoMedia[]{builder.build()});
        return page;
    }
}
