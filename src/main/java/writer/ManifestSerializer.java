/*
 * Writes an HLS master playlist as UTF-8 text: the header tags first, then one EXT-X-MEDIA line
 * per rendition, then each variant as an EXT-X-STREAM-INF line followed by its URI line, and a
 * final flush. The Writer is wrapped in an Adapter when the serializer is built and unwrapped
 * again on each write. Quoted attribute values pass through quote, which throws QuoteException and
 * stops the write part-way through if a value holds a double quote or a line break.
 */
package writer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import common.Adapter;
import manifest.AudioTrack;
import manifest.Manifest;
import manifest.VideoFormat;
import manifest.VideoTrack;
import mpd.QuoteException;

/**
 * Writes a master playlist (HLS) in UTF-8 to a stream and flushes it.
 */
public final class ManifestSerializer {

    public Object modules;
    /**
     * Holds the Adapter whose target is the UTF-8 Writer over the caller's stream; write casts it
     * back to reach the Writer.
     */
    public final Object output;

    public ManifestSerializer(OutputStream stream) {
        // The charset is fixed to UTF-8 rather than the platform default.
        this.output = new Adapter(new OutputStreamWriter(stream, StandardCharsets.UTF_8), 0);
    }

    public void write(Manifest manifest) throws IOException, QuoteException {
        Writer out = (Writer) ((Adapter) output).target;
        out.write("#EXTM3U\n");
        out.write("#EXT-X-VERSION:" + manifest.version + "\n");
        if (manifest.independentSegments) {
            out.write("#EXT-X-INDEPENDENT-SEGMENTS\n");
        }
        if (manifest.startOffset != null) {
            // Locale.US keeps the decimal separator a dot on any device locale, so an offset of
            // 2.5 is written as TIME-OFFSET=2.500; a null offset leaves out the tag.
            out.write(String.format(Locale.US, "#EXT-X-START:TIME-OFFSET=%.3f\n", manifest.startOffset));
        }
        // A null rendition list only skips the media lines; variants, which are not checked for
        // null, must be present.
        List renditions = manifest.period.renditions;
        if (renditions != null) {
            for (Object each : renditions) {
                AudioTrack track = (AudioTrack) each;
                // Enum names turn underscores into hyphens, so a constant named CLOSED_CAPTIONS
                // would be written as TYPE=CLOSED-CAPTIONS.
                StringBuilder line = new StringBuilder("#EXT-X-MEDIA:TYPE=").append(track.type.name().replace('_', '-'));
                if (track.uri != null) {
                    line.append(",URI=").append(quote(track.uri));
                }
                // GROUP-ID and NAME are written for every rendition, and quote calls indexOf on
                // the value, so both must be non-null.
                line.append(",GROUP-ID=").append(quote(track.groupId));
                if (track.language != null) {
                    line.append(",LANGUAGE=").append(quote(track.language));
                }
                if (track.assocLanguage != null) {
                    line.append(",ASSOC-LANGUAGE=").append(quote(track.assocLanguage));
                }
                line.append(",NAME=").append(quote(track.name));
                // DEFAULT and AUTOSELECT are always written as YES or NO, while FORCED is written
                // only when it is true.
                line.append(",DEFAULT=").append(track.isDefault ? "YES" : "NO");
                line.append(",AUTOSELECT=").append(track.autoSelect ? "YES" : "NO");
                if (track.forced) {
                    line.append(",FORCED=YES");
                }
                if (track.instreamId != null) {
                    line.append(",INSTREAM-ID=").append(quote(track.instreamId));
                }
                if (track.characteristics != null) {
                    line.append(",CHARACTERISTICS=").append(quote(track.characteristics));
                }
                out.write(line.append('\n').toString());
            }
        }
        for (Object each : manifest.period.variants) {
            VideoTrack track = (VideoTrack) each;
            VideoFormat format = track.format;
            // BANDWIDTH is always written; an averageBandwidth of zero or less counts as unknown
            // and is left out.
            StringBuilder line = new StringBuilder("#EXT-X-STREAM-INF:BANDWIDTH=").append(format.bandwidth);
            if (format.averageBandwidth > 0) {
                line.append(",AVERAGE-BANDWIDTH=").append(format.averageBandwidth);
            }
            if (format.codecs != null && !format.codecs.isEmpty()) {
                // Codecs are joined with commas into one quoted value, so avc1.64001f and
                // mp4a.40.2 become CODECS="avc1.64001f,mp4a.40.2"; a null or empty list leaves out
                // the attribute.
                StringBuilder codecs = new StringBuilder();
                for (Object codec : format.codecs) {
                    if (codecs.length() > 0) {
                        codecs.append(',');
                    }
                    codecs.append(codec);
                }
                line.append(",CODECS=").append(quote(codecs.toString()));
            }
            if (format.resolution != null) {
                // RESOLUTION is written unquoted as width x height, for example 1280x720.
                line.append(",RESOLUTION=").append(format.resolution.width).append('x').append(format.resolution.height);
            }
            // NaN marks an unknown frame rate; 29.97 is written as FRAME-RATE=29.970.
            if (!Float.isNaN(format.frameRate)) {
                line.append(String.format(Locale.US, ",FRAME-RATE=%.3f", format.frameRate));
            }
            if (format.audio != null) {
                line.append(",AUDIO=").append(quote(format.audio));
            }
            if (format.video != null) {
                line.append(",VIDEO=").append(quote(format.video));
            }
            if (format.subtitles != null) {
                line.append(",SUBTITLES=").append(quote(format.subtitles));
            }
            if (format.closedCaptions != null) {
                line.append(",CLOSED-CAPTIONS=").append(quote(format.closedCaptions));
            }
            out.write(line.append('\n').toString());
            // The variant's URI must come on the line right after its STREAM-INF tag; it is
            // written as it stands, without passing through quote.
            out.write(track.uri + "\n");
        }
        // Flushes the Writer without closing it, so the caller's stream stays open.
        out.flush();
    }

    public static String quote(String value) throws QuoteException {
        // A quoted attribute value cannot hold a double quote or a line break, so such values
        // throw instead of being written into a broken line.
        if (value.indexOf('"') >= 0 || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0) {
            throw new QuoteException(value);
        }
        return "\"" + value + "\"";
    }
}
