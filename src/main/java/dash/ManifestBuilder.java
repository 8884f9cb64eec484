/*
 * Turns recorded TrackInfo segments into the text of an MPD. The caller sets the format fields and
 * title (minimum buffer, ms) and source (profiles) first, and hands in the video and audio segment
 * lists. splitPeriods groups both lists into PeriodSegments by discontinuity number. buildHeader
 * returns the opening MPD tag, with the total duration summed over those periods. writePeriod then
 * writes one period's AdaptationSets through a ManifestWriter, and writeSegmentList fills in each
 * one's SegmentList. Every attribute value goes through escape.
 */
package dash;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mediastore.TrackInfo;

/**
 * Builds a static DASH manifest (MPD) over recorded segment files: one Period per discontinuity,
 * one AdaptationSet per media kind, the segments listed in a SegmentList.
 */
public final class ManifestBuilder {

    /** The source manifest's minBufferTime in milliseconds, 0 when not known. */
    public long title;
    /** The source manifest's profiles, null when not known. */
    public String source;
    public List videoSegments;
    public List audioSegments;
    public String videoMimeType;
    public String videoCodec;
    public int width;
    public int height;
    public int frameRate;
    public int videoBandwidth;
    public String audioMimeType;
    public String audioCodec;
    public int sampleRate;
    public int audioBandwidth;

    /**
     * Groups the segments by discontinuity number, in order; an initialization segment goes with
     * the period of the segments that follow it.
     */
    public static ArrayList splitPeriods(List videoSegments, List audioSegments) {
        // Numbers are kept in order of first appearance, video first, then any audio-only ones:
        // video disNo 0,0,1 and audio disNo 0,2 give [0,1,2], and the period for 2 has an empty
        // video list.
        ArrayList<Integer> numbers = new ArrayList<>();
        collectNumbers(videoSegments, numbers);
        collectNumbers(audioSegments, numbers);
        ArrayList<PeriodSegments> periods = new ArrayList<>();
        for (int number : numbers) {
            periods.add(new PeriodSegments(segmentsOf(videoSegments, number), segmentsOf(audioSegments, number)));
        }
        return periods;
    }

    /**
     * A null list adds nothing; the contains check drops duplicates while keeping first-seen
     * order.
     */
    public static void collectNumbers(List segments, ArrayList<Integer> numbers) {
        if (segments == null) {
            return;
        }
        for (Object each : segments) {
            int number = ((TrackInfo) each).disNo;
            if (!numbers.contains(number)) {
                numbers.add(number);
            }
        }
    }

    /**
     * Returns a new list, empty when segments is null or no segment carries the number. Only init
     * segments of other numbers are remembered as lastInit. For [init(0), a(0), b(1)] and number
     * 1, init(0) becomes lastInit, and b is the first match and not an init, so the result is
     * [init(0), b]. A period whose first match is itself an init gets no reused one.
     */
    public static List segmentsOf(List segments, int number) {
        ArrayList<TrackInfo> found = new ArrayList<>();
        if (segments != null) {
            // A period without its own initialization segment reuses the last one before it.
            TrackInfo lastInit = null;
            for (Object each : segments) {
                TrackInfo segment = (TrackInfo) each;
                if (segment.disNo == number) {
                    if (found.isEmpty() && !segment.isInit && lastInit != null) {
                        found.add(lastInit);
                    }
                    found.add(segment);
                } else if (segment.isInit) {
                    lastInit = segment;
                }
            }
        }
        return found;
    }

    /**
     * The summed duration of the media segments, in microseconds.
     */
    public static long totalDuration(List segments) {
        // Init segments add no time; segments must not be null, which buildHeader checks before
        // calling.
        long total = 0L;
        for (Object each : segments) {
            TrackInfo segment = (TrackInfo) each;
            if (!segment.isInit) {
                total += segment.durationUs;
            }
        }
        return total;
    }

    /**
     * An ISO 8601 duration in seconds: 12.5 s gives "PT12.500S".
     */
    public static String formatDuration(long durationUs) {
        // Locale.US keeps the decimal separator a dot whatever the device locale, as the MPD
        // format needs.
        return String.format(Locale.US, "PT%.3fS", durationUs / 1000000.0);
    }

    public String buildHeader(List periods) {
        long total = 0L;
        for (Object each : periods) {
            PeriodSegments period = (PeriodSegments) each;
            // Video is preferred and audio used only when a period has no video, so a period's
            // length is counted once, not twice.
            List segments = period.videoSegments != null && !period.videoSegments.isEmpty() ? period.videoSegments : period.audioSegments;
            total += segments != null && !segments.isEmpty() ? totalDuration(segments) : 0L;
        }
        StringBuilder header = new StringBuilder();
        // An empty or null source falls back to the full-profile URN.
        String profiles = source != null && !source.isEmpty() ? source : "urn:mpeg:dash:profile:full:2011";
        // title is in milliseconds and formatDuration takes microseconds: title 1500 gives 1500000
        // µs, "PT1.500S"; 0 or less gives "PT2S".
        String minBufferTime = title > 0 ? formatDuration(title * 1000L) : "PT2S";
        header.append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" profiles=\"").append(escape(profiles)).append('"')
                .append(" minBufferTime=\"").append(minBufferTime).append("\" mediaPresentationDuration=\"").append(formatDuration(total)).append("\">");
        return header.toString();
    }

    /**
     * A null or empty list writes no AdaptationSet for that kind; video comes before audio. The
     * format fields are the builder's, so every period gets the same codec, size and bandwidth.
     */
    public void writePeriod(ManifestWriter output, PeriodSegments period) throws IOException {
        if (period.videoSegments != null && !period.videoSegments.isEmpty()) {
            output.writeLine("<AdaptationSet contentType=\"video\" mimeType=\"" + escape(videoMimeType) + "\">");
            StringBuilder representation = new StringBuilder("<Representation id=\"video\" codecs=\"")
                    .append(escape(videoCodec)).append("\" bandwidth=\"").append(videoBandwidth).append('"');
            // Zero means unknown: width and height are written only when both are positive, and
            // frameRate only when positive.
            if (width > 0 && height > 0) {
                representation.append(" width=\"").append(width).append("\" height=\"").append(height).append('"');
            }
            if (frameRate > 0) {
                representation.append(" frameRate=\"").append(frameRate).append('"');
            }
            output.writeLine(representation.append('>').toString());
            writeSegmentList(output, period.videoSegments);
            output.writeLine("</Representation>");
            output.writeLine("</AdaptationSet>");
        }
        if (period.audioSegments != null && !period.audioSegments.isEmpty()) {
            output.writeLine("<AdaptationSet contentType=\"audio\" mimeType=\"" + escape(audioMimeType) + "\">");
            StringBuilder representation = new StringBuilder("<Representation id=\"audio\" codecs=\"")
                    .append(escape(audioCodec)).append("\" bandwidth=\"").append(audioBandwidth).append('"');
            // The sampling rate is left out when it is 0 or less.
            if (sampleRate > 0) {
                representation.append(" audioSamplingRate=\"").append(sampleRate).append('"');
            }
            output.writeLine(representation.append('>').toString());
            writeSegmentList(output, period.audioSegments);
            output.writeLine("</Representation>");
            output.writeLine("</AdaptationSet>");
        }
    }

    /**
     * Segment durations in microseconds (timescale 1000000); file addresses relative to the
     * manifest's folder when they lie in it.
     */
    public static void writeSegmentList(ManifestWriter output, List segments) throws IOException {
        // base is the manifest's folder; with base "/d", "/d/v/1.m4s" is written as "v/1.m4s" and
        // "/e/1.m4s" stays as is. A path with no parent gives null, and then every address is kept
        // whole.
        String base = new File(output.path).getParent();
        output.writeLine("<SegmentList timescale=\"1000000\">");
        for (Object each : segments) {
            TrackInfo segment = (TrackInfo) each;
            String location = segment.path;
            if (base != null && location.startsWith(base + File.separator)) {
                location = location.substring(base.length() + 1);
            }
            // Each init segment in the list gets its own Initialization element, in list order.
            if (segment.isInit) {
                output.writeLine("<Initialization sourceURL=\"" + escape(location) + "\"/>");
            }
        }
        // The timeline and the SegmentURL loop both skip init segments in the same order, so the
        // nth S duration belongs to the nth SegmentURL.
        output.writeLine("<SegmentTimeline>");
        for (Object each : segments) {
            TrackInfo segment = (TrackInfo) each;
            if (!segment.isInit) {
                output.writeLine("<S d=\"" + segment.durationUs + "\"/>");
            }
        }
        output.writeLine("</SegmentTimeline>");
        for (Object each : segments) {
            TrackInfo segment = (TrackInfo) each;
            if (!segment.isInit) {
                String location = segment.path;
                if (base != null && location.startsWith(base + File.separator)) {
                    location = location.substring(base.length() + 1);
                }
                output.writeLine("<SegmentURL media=\"" + escape(location) + "\"/>");
            }
        }
        output.writeLine("</SegmentList>");
    }

    public static String escape(String value) {
        if (value == null) {
            return "";
        }
        // "&" is replaced first so the ampersands of the entities added afterwards are not escaped
        // again; null becomes an empty value.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
