package recycler;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import mediastore.TrackInfo;

/**
 * Work on one payload; kind picks it. Kind 29: the payload is a list of recorded segments, which
 * writeTo puts in an HLS media playlist. The manifest writer also hands a download record in as
 * payload.
 */
public final class Job {

    public final int kind;
    public Object payload;

    public Job(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Segment addresses are relative to the playlist's folder when they lie in it; a
     * discontinuity number change starts a new discontinuity.
     */
    public void writeTo(String path) throws IOException {
        List segments = (List) payload;
        String base = new File(path).getParent();
        long longest = 0L;
        for (Object each : segments) {
            longest = Math.max(longest, ((TrackInfo) each).durationUs);
        }
        BufferedWriter writer = new BufferedWriter(new FileWriter(path));
        try {
            writer.write("#EXTM3U\n#EXT-X-VERSION:6\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            writer.write("#EXT-X-TARGETDURATION:" + (long) Math.ceil(longest / 1000000.0) + "\n");
            writer.write("#EXT-X-MEDIA-SEQUENCE:0\n");
            Integer discontinuity = null;
            for (Object each : segments) {
                TrackInfo segment = (TrackInfo) each;
                String location = relative(base, segment.path);
                if (segment.isInit) {
                    writer.write("#EXT-X-MAP:URI=\"" + location + "\"\n");
                    continue;
                }
                if (discontinuity != null && discontinuity != segment.disNo) {
                    writer.write("#EXT-X-DISCONTINUITY\n");
                }
                discontinuity = segment.disNo;
                writer.write(String.format(Locale.US, "#EXTINF:%.3f,\n", segment.durationUs / 1000000.0));
                writer.write(location + "\n");
            }
            writer.write("#EXT-X-ENDLIST\n");
        } finally {
            writer.close();
        }
    }

    public static String relative(String base, String path) {
        if (base != null && path.startsWith(base + File.separator)) {
            return path.substring(base.length() + 1);
        }
        return path;
    }
}
