/*
 * Encodes segment metadata into file names and reads it back, so a segmented download can be
 * reassembled from the files on disk alone. buildSegmentFileName writes the sequence number and
 * optional markers. parseNumberParam and parseSegmentFile read them back into a TrackInfo, and
 * sortSegmentFiles orders a folder's files by sequence number. The playlist names decide whether a
 * folder counts as a downloaded playlist.
 */
package app.download;

import android.os.Build;

import mime.MimeTypeChecker;
import paths.PathUtils;
import mime.ResourceType;
import com.bumptech.glide.MediaUtils;
import mediastore.TrackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Helpers to build, parse and sort segment file names
 *
 */
public abstract class SegmentFiles {

    /**
     * On API level R and later, the names put an underscore where older levels put a dot, for
     * example "playlist_mpd" versus "playlist.mpd". Writers and readers must both use these fields
     * to agree.
     */
    public static final String mpdPlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? "playlist_mpd" : "playlist.mpd";
    public static final String m3u8PlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? "playlist_m3u8" : "playlist.m3u8";
    public static final String videoM3u8PlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? "video_playlist_m3u8" : "video_playlist.m3u8";
    public static final String audioM3u8PlaylistName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? "audio_playlist_m3u8" : "audio_playlist.m3u8";

    public static TrackInfo parseSegmentFile(String filePath) {
        String fileName = PathUtils.getFileName(filePath);
        boolean isInitSegment = fileName.contains("_init");
        // The defaults match what buildSegmentFileName leaves out: disNo -1, pOff 0 and dur -1
        // when a marker is absent.
        int disNo = (int) parseNumberParam(fileName, "_disNo_", -1);
        long pOff = parseNumberParam(fileName, "_poff_", 0);
        long dur = parseNumberParam(fileName, "_dur_", -1);

        return new TrackInfo(isInitSegment, filePath, disNo, pOff, dur);
    }

    public static String audioExtension(List<TrackInfo> audios) {
        String ext = "m4a";
        if (audios.size() > 0) {
            String tmp = PathUtils.getExtension(audios.get(0).path);

            // Keeps the default "m4a" when the first track has no extension, a segment extension
            // or a video extension.
            if (!tmp.isEmpty() && !MimeTypeChecker.isSegmentExtension(tmp)
                    && !MimeTypeChecker.isOfType(tmp, ResourceType.VIDEO))
                ext = tmp;
        }
        return ext;
    }

    public static String videoExtension(List<TrackInfo> videos, List<TrackInfo> audios) {
        String ext = "mp4";
        if (videos.size() > 0) {
            String tmp = PathUtils.getExtension(videos.get(0).path);

            // Only a non-segment video extension replaces "mp4". With no videos the audio rule
            // decides, and with both lists empty the result stays "mp4".
            if (!tmp.isEmpty() && !MimeTypeChecker.isSegmentExtension(tmp)
                    && MimeTypeChecker.isOfType(tmp, ResourceType.VIDEO))
                ext = tmp;
        } else if (audios.size() > 0) {
            ext = audioExtension(audios);
        }
        return ext;
    }

    /**
     * Parse number parameter from segment file name
     *
     * @param fileName
     * @param paramName
     * @param defaultValue
     * @return parameter value
     */
    public static long parseNumberParam(String fileName, String paramName, long defaultValue) {
        final int paramPos = fileName.indexOf(paramName);
        if (paramPos == -1) return defaultValue;

        final int valuePos = paramPos + paramName.length();
        // A marker at the very end of the name makes charAt throw StringIndexOutOfBoundsException
        // instead of returning the default.
        if (!Character.isDigit(fileName.charAt(valuePos))) return defaultValue;

        final int nextSeparator = MediaUtils.nextNonDigit(fileName, valuePos);
        final String paramValue = fileName.substring(valuePos, nextSeparator);
        // Example: for "seg12_disNo_3_dur_4000.ts" and "_disNo_", the digits after the marker up
        // to the next '_' give 3. Digits beyond the long range make parseLong throw
        // NumberFormatException.
        return Long.parseLong(paramValue);
    }

    /**
     * Sort list of segment files
     *
     * @param files
     * @param sequencyNumName
     * @return sorted list of files
     */
    public static List<TrackInfo> sortSegmentFiles(File[] files, String sequencyNumName) {
        if (files == null || files.length == 0) {
            return Collections.emptyList();
        }

        // Keys are numeric, so 10 sorts after 9, not after 1 as a text sort would place it.
        TreeMap<Long, TrackInfo> sortedMap = new TreeMap<>();
        for (File file : files) {
            long seqNum = parseNumberParam(file.getName(), sequencyNumName, -1);
            // A missing or non-numeric sequence number fails the whole sort rather than skipping
            // the file.
            if (seqNum == -1) {
                throw new RuntimeException("Segment file without number");
            }

            if (sortedMap.containsKey(seqNum)) {
                throw new RuntimeException("Duplicate segment file");
            }

            sortedMap.put(seqNum, parseSegmentFile(file.getAbsolutePath()));
        }

        return new ArrayList<>(sortedMap.values());
    }

    /**
     * Check if file is playlist directory
     *
     * @param filePath
     * @return true if file or directory is a downloaded playlist
     */
    public static boolean isPlaylistDirectory(String filePath) {
        File playlistDir = new File(filePath);
        if (!playlistDir.isDirectory()) {
            return false;
        }

        // A directory qualifies when either playlist name exists as a plain file inside it; a path
        // that is not a directory returns false.
        return new File(playlistDir, m3u8PlaylistName).isFile() ||
                new File(playlistDir, mpdPlaylistName).isFile();
    }

    /**
     * Build segment file name string for manifest data
     *
     * @param prefix
     * @param sequencyNum
     * @param isInitSegment
     * @param disNo
     * @param pOff
     * @param dur
     * @param fileExt
     * @return segment file name
     */
    public static String buildSegmentFileName(String prefix, int sequencyNum,
                                              boolean isInitSegment, int disNo, long pOff,
                                              long dur, String fileExt) {
        final StringBuilder nameBuilder = new StringBuilder(128);

        nameBuilder.append(prefix);

        // The number follows the prefix directly, so the prefix must be the sequencyNumName later
        // given to sortSegmentFiles. Example: prefix "seg_", number 5, not init, disNo 2, pOff 0,
        // dur 4000 and "ts" give "seg_5_disNo_2_dur_4000.ts", which parses back to the same
        // values.
        nameBuilder.append(sequencyNum);

        if (isInitSegment) {
            nameBuilder.append("_init");
        }

        if (disNo != -1) {
            nameBuilder.append("_disNo_");
            nameBuilder.append(disNo);
        }

        if (pOff > 0) {
            nameBuilder.append("_poff_");
            nameBuilder.append(pOff);
        }

        if (!isInitSegment && dur > 0) {
            nameBuilder.append("_dur_");
            nameBuilder.append(dur);
        }

        if (MediaUtils.isNotEmpty(fileExt)) {
            nameBuilder.append('.');
            nameBuilder.append(fileExt);
        }

        return nameBuilder.toString();
    }

}
