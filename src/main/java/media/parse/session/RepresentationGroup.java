package media.parse.session;

import java.util.List;

import app.player.PlayerUtils;

/**
 * The streams of one chosen DASH representation across all periods, with what it carries.
 */
public class RepresentationGroup {

    public GroupInfo info;
    public List streams;

    /** The file extension its segments are stored with, taken from the first stream address. */
    public String getSegmentKey() {
        return streams == null || streams.isEmpty() ? "" : PlayerUtils.decodeUrlKey(((StreamSpec) streams.get(0)).url);
    }
}
