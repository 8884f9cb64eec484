/*
 * Reads samples from a list of media segments one after another, as one stream. A TrackIterator
 * walks the segments and pairs each media segment with its init segment. openCurrentSegment opens
 * an extractor for the current pair and picks a track through the TrackSource. readSample fills a
 * shared direct buffer and shifts timestamps by the running offset. advanceSegment reports the
 * finished segment, adds its duration to the offset and opens the next one. The extractor, temp
 * file, buffer and offsets are shared state, rebuilt by reset.
 */
package media.filename;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;

import callbacks.JsResultCallback;

import media.filename.TrackOutput;

import app.compat.CompatHelper;

import errors.TrackException;

import filecopy.FileConcatTask;

import app.helpers.AppHelpers;

import mediastore.TrackInfo;

import paths.PathUtils;

import app.pool.LongRange;

import app.serial.LongPair;

import source.TrackSource;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class TranscodeEngine {
    public final TrackIterator segments;
    public final JsResultCallback segmentWriter;
    public final SampleListener frameListener;
    public final LongPair options;
    public final TrackSource sourceFactory;
    public int segmentIndex = -1;
    public long timeOffsetUs;
    public long durationUs;
    public TrackOutput currentFormat;
    public MediaExtractor extractor;
    public ByteBuffer inputBuffer;
    public long lastTimeUs;
    public File tempFile;

    public TranscodeEngine(List tracks, TrackSource fileSet, JsResultCallback c, SampleListener cb, LongPair nativeHandle) {
        // An empty list is rejected, so reset and the iterator always have a first track.
        if (tracks.isEmpty()) {
            throw new IllegalArgumentException();
        } else {
            segments = new TrackIterator(tracks);
            sourceFactory = fileSet;
            segmentWriter = c;
            frameListener = cb;
            options = nativeHandle;
            this.reset();
        }
    }

    public final void transcodeAll() throws IOException, TrackException {
        // Bit 1 of options.to selects skip mode. In skip mode, a segment whose track cannot be
        // opened is passed over, and the next is tried until one opens or the list ends. Without
        // that bit, a TrackException propagates. An IOException is not caught in either mode.
        boolean skipOnError = (options.to & 1L) > 0L;
        TrackIterator iter = segments;
        if (skipOnError) {
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }

                try {
                    this.openCurrentSegment();
                    break;
                } catch (TrackException e) {
                    String s = ((TrackInfo) iter.currentPair().second).path;
                    // The failing segment's file is cleaned up and its extractor released before
                    // moving on, so no temp file or extractor carries into the next attempt.
                    PathUtils.cleanup(s);
                    this.releaseExtractor();
                    iter.advance();
                }
            }
        } else if (iter.hasNext()) {
            this.openCurrentSegment();
        }

    }

    public final void openCurrentSegment() throws IOException, TrackException {
        LongRange range = segments.currentPair();
        TrackInfo t2 = (TrackInfo) range.second;
        String path = t2.path;

        MediaExtractor e;
        // Below API 23 the init segment and the media segment are joined into a temporary file.
        if (Build.VERSION.SDK_INT < 23 && range.first != null) {
            // Any earlier temp file is deleted first, so only one concatenated file exists at a
            // time.
            if (tempFile != null) {
                tempFile.delete();
                tempFile = null;
            }

            List files = Arrays.asList(((TrackInfo) range.first).getFile(), t2.getFile());
            String prefix = PathUtils.baseName(t2.path);
            File cache = AppHelpers.application.getCacheDir();
            tempFile = File.createTempFile(prefix, null, cache);
            (new FileConcatTask(files, tempFile)).concatenate();
            String s = tempFile.getAbsolutePath();
            e = new MediaExtractor();
            try {
                e.setDataSource(s);
            } catch (IOException | RuntimeException ex) {
                e.release();
                throw ex;
            }
        } else {
            e = CompatHelper.createMediaExtractor(range);
        }

        extractor = e;
        currentFormat = sourceFactory.openTrack(path, extractor);
        // The buffer size comes from the format's max-input-size, or 4194304 bytes when that key
        // is absent. The buffer is reallocated only when it is missing or too small, so it grows
        // across segments but never shrinks.
        if (inputBuffer == null) {
            inputBuffer = ByteBuffer.allocateDirect(((MediaFormat) currentFormat.w).containsKey("max-input-size") ? ((MediaFormat) currentFormat.w).getInteger("max-input-size") : 4194304);
        } else if (inputBuffer.capacity() < (((MediaFormat) currentFormat.w).containsKey("max-input-size") ? ((MediaFormat) currentFormat.w).getInteger("max-input-size") : 4194304)) {
            inputBuffer = ByteBuffer.allocateDirect(((MediaFormat) currentFormat.w).containsKey("max-input-size") ? ((MediaFormat) currentFormat.w).getInteger("max-input-size") : 4194304);
        }

        // This must follow the assignment of currentFormat, because computeDuration falls back to
        // the format's durationUs.
        durationUs = this.computeDuration(range);
        extractor.selectTrack(currentFormat.v);
    }

    public final long computeDuration(LongRange range) throws TrackException {
        TrackInfo out = (TrackInfo) range.second;
        // The duration is taken, in order, from the segment's own duration, then the format's
        // durationUs, then 0 for a lone media segment, where 0 means readSample applies no end
        // limit. With two or more media segments and no duration, a TrackException is thrown. For
        // example, one init and two media segments throw, while one init and one media segment
        // return 0.
        if (out.hasDuration()) {
            return out.durationUs;
        } else if (((MediaFormat) currentFormat.w).containsKey("durationUs")) {
            return ((MediaFormat) currentFormat.w).getLong("durationUs");
        } else {
            int mediaSegments = 0;
            for (Object track : segments.tracks) {
                if (!((TrackInfo) track).isInit) {
                    mediaSegments++;
                }
            }

            if (mediaSegments > 1) {
                String path = out.path;
                throw new TrackException((MediaFormat)null);
            } else {
                return 0L;
            }
        }
    }

    public final void readSample(MediaCodec.BufferInfo dst) throws TrackException {
        MediaExtractor e = extractor;
        ByteBuffer buf = inputBuffer;
        int offset = 0;
        dst.offset = offset;
        int size = e.readSampleData(buf, offset);
        dst.size = size;
        if (size > 0) {
            // Timestamps are shifted by timeOffsetUs, so each segment continues the timeline of
            // the ones before it.
            dst.presentationTimeUs = e.getSampleTime() + timeOffsetUs;
            byte flags = 0;
            int sampleFlags = e.getSampleFlags();
            offset = flags;
            // Extractor flag 1 (sync sample) maps to MediaCodec flag 1 (key frame). From API 26,
            // extractor flag 4 (partial frame) maps to flag 8. For example, sampleFlags 5 on API
            // 26 gives flags 9.
            if ((sampleFlags & 1) > 0) {
                offset = flags | 1;
            }

            size = offset;
            if (Build.VERSION.SDK_INT >= 26) {
                size = offset;
                if ((sampleFlags & 4) > 0) {
                    size = offset | 8;
                }
            }

            dst.flags = size;
        }

        long previousTimeUs = lastTimeUs;
        // An empty read, or a sample past offset plus a known duration, ends the segment. It is reported as
        // size -1, offset -1, time -1.
        if (dst.size > 0 && (durationUs == 0L || dst.presentationTimeUs <= timeOffsetUs + durationUs)) {
            // Below API 25, a timestamp earlier than the previous one raises a TrackException.
            if (Build.VERSION.SDK_INT < 25 && dst.presentationTimeUs < previousTimeUs) {
                String path = ((TrackInfo)segments.currentPair().second).path;
                throw new TrackException((MediaFormat)currentFormat.w);
            }

            lastTimeUs = dst.presentationTimeUs;
            // lastTimeUs is updated before the listener is told, so the next sample is compared
            // against this one.
            frameListener.onSampleTime(dst.presentationTimeUs);
        } else {
            dst.set(-1, -1, -1L, 0);
        }

    }

    public final void releaseExtractor() {
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }

        // The field is nulled so that a later call does not hand the same released extractor to
        // CompatHelper again.
        CompatHelper.releaseExtractor(extractor);
        extractor = null;
    }

    public final void reset() {
        this.releaseExtractor();
        // This rewinds the iterator to before the first segment, and it must be advanced before
        // currentPair can read a segment.
        segments.initIndex = -1;
        segments.index = -1;
        segmentIndex = -1;
        TrackInfo first;
        if (segments.tracks.size() > 0) {
            first = (TrackInfo)segments.tracks.get(0);
        } else {
            first = null;
        }

        long startOffset;
        if (first != null) {
            startOffset = first.presentationOffset;
        } else {
            startOffset = 0L;
        }

        // The first track's presentationOffset starts the timeline, and lastTimeUs starts there
        // too. Below API 25, the backwards check therefore rejects a first sample earlier than
        // that offset.
        timeOffsetUs = startOffset;
        lastTimeUs = timeOffsetUs;
        durationUs = 0L;
        currentFormat = null;
        inputBuffer = null;
    }

    public final void advanceSegment() throws IOException, TrackException {
        TrackIterator iter = segments;
        // Throws if no segment has been entered yet.
        if (iter.index == -1) {
            throw new IllegalStateException();
        } else {
            this.releaseExtractor();
            if (segments.hasNext()) {
                TrackInfo finished = (TrackInfo)segments.currentPair().second;
                segmentWriter.onSegmentDone(finished);
                frameListener.onSampleDone();
            }

            if (segments.hasNext()) {
                // This uses the finished segment's pair and the currentFormat still set from it.
                // For example, a finished segment of 4000000 µs moves the next segment's
                // timestamps by 4000000.
                this.timeOffsetUs += this.computeDuration(segments.currentPair());
            }

            if (segments.hasNext()) {
                segments.advance();
            }

            if (segments.hasNext()) {
                // transcodeAll opens the new current segment and applies the skip rule to it as
                // well.
                this.transcodeAll();
            }

        }
    }
}
