package segments;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the segment files of one kind in a playlist directory: kind 2 audio segments, any other
 * kind video segments.
 */
public final class SegmentFilter implements FilenameFilter {
    public final int kind;

    public SegmentFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(kind == 2 ? "audio_seg_" : "video_seg_");
    }
}
