/*
 * Opens one TranscodeEngine lane for each non-empty list and adds each lane's format as a track of
 * one MediaMuxer. It then keeps writing the pending sample with the smallest presentation time
 * until every lane is finished. The engine callbacks share the progress fields through report().
 * On any failure, the extractors and the muxer are released and the partial output file is
 * deleted.
 */
package media.filename;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import app.serial.LongPair;

import cancel.CancelToken;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

import mediastore.TrackInfo;

import progress.ProgressCallback;

/**
 * Copies the samples of a video and an audio segment list, without re-encoding, into one file:
 * mp4, or webm for VP8/VP9/Vorbis tracks. Either list may be empty (audio extraction). Samples of
 * the two tracks are written in time order; progress goes to the callback as played time out of
 * the total when the durations are known, else as finished segments out of all.
 */
public final class SegmentMuxer {
    private final ProgressCallback progress;
    private final CancelToken cancelToken;
    /**
     * Highest sample time any lane has reached, in microseconds; it only grows.
     */
    private long doneUs;
    /**
     * Set to -1 when any segment lacks a duration, which makes report count segments instead.
     */
    private long totalUs;
    private int doneSegments;
    private int totalSegments;
    /**
     * Starts at -1, so the first computed value always differs and gets reported.
     */
    private int lastReported = -1;

    public SegmentMuxer(ProgressCallback progress, CancelToken cancelToken) {
        this.progress = progress;
        this.cancelToken = cancelToken;
    }

    /** One track being copied: its engine, its muxer track and the sample waiting to be written. */
    private static final class Lane {
        TranscodeEngine engine;
        int muxerTrack;
        /**
         * Holds the size and time of the lane's pending sample; a negative size means none was
         * read.
         */
        final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean finished;
    }

    public String mux(List videoTracks, List audioTracks, String outputPath, LongPair flags) throws IOException {
        ArrayList<Lane> lanes = new ArrayList<>(2);
        // Both tracks play over the same time, so the longer list's total is the whole.
        totalUs = 0L;
        boolean durationsKnown = true;
        for (List tracks : new List[]{videoTracks, audioTracks}) {
            long listUs = 0L;
            for (Object t : tracks) {
                TrackInfo track = (TrackInfo) t;
                // Init entries are neither counted as segments nor timed.
                if (!track.isInit) {
                    totalSegments++;
                    if (track.hasDuration()) {
                        listUs += track.durationUs;
                    } else {
                        durationsKnown = false;
                    }
                }
            }
            // Example: video of 3 segments of 4 s gives 12 s, audio of 2 segments of 5 s gives 10
            // s, so totalUs is 12 s and totalSegments is 5.
            totalUs = Math.max(totalUs, listUs);
        }
        if (!durationsKnown) {
            totalUs = -1L;
        }
        MediaMuxer muxer = null;
        boolean done = false;
        try {
            if (!videoTracks.isEmpty()) {
                // Video is opened first, with mode 1, and audio with mode 0, so lanes.get(0) is
                // the video lane whenever there is video.
                lanes.add(open(videoTracks, 1, flags));
            }
            if (!audioTracks.isEmpty()) {
                lanes.add(open(audioTracks, 0, flags));
            }
            if (lanes.isEmpty()) {
                throw new IOException("Nothing to convert");
            }
            // A container code of 1 from the first lane's track selects webm; any other value
            // gives mp4.
            boolean webm = lanes.get(0).engine.currentFormat.d() == 1;
            muxer = new MediaMuxer(outputPath, webm ? MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM
                    : MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            for (Lane lane : lanes) {
                // MediaMuxer accepts tracks only before start, so all lanes are added first.
                lane.muxerTrack = muxer.addTrack((MediaFormat) lane.engine.currentFormat.w);
            }
            muxer.start();
            for (Lane lane : lanes) {
                // Each lane gets its first sample up front, so the loop can compare times.
                next(lane);
            }
            while (true) {
                // Checked once per written sample; the finally block then deletes the partial
                // file.
                if (cancelToken != null && cancelToken.isCancelled()) {
                    throw new InterruptedIOException("Conversion cancelled");
                }
                Lane earliest = null;
                for (Lane lane : lanes) {
                    // The comparison is strict, so on equal times the earlier lane, video, is
                    // written first.
                    if (!lane.finished && (earliest == null || lane.info.presentationTimeUs < earliest.info.presentationTimeUs)) {
                        earliest = lane;
                    }
                }
                if (earliest == null) {
                    break;
                }
                // info, filled by the last readSample, gives the size, time and flags of the data
                // in inputBuffer.
                muxer.writeSampleData(earliest.muxerTrack, earliest.engine.inputBuffer, earliest.info);
                // Advancing before next makes the following read return a new sample.
                earliest.engine.extractor.advance();
                next(earliest);
            }
            muxer.stop();
            // done is set only after stop succeeds, so a failing stop also leads to deletion.
            done = true;
            return outputPath;
        } finally {
            for (Lane lane : lanes) {
                if (lane.engine != null) {
                    lane.engine.releaseExtractor();
                }
            }
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    // A failed release also counts as failure, so the file is deleted even after
                    // stop succeeded.
                    done = false;
                }
            }
            if (!done) {
                new File(outputPath).delete();
            }
        }
    }

    private Lane open(List tracks, int mode, LongPair flags) throws IOException {
        final Lane lane = new Lane();
        // The segment callback counts finished segments; the sample callbacks move the played time
        // forward.
        lane.engine = new TranscodeEngine(tracks, new ExtractorSource(null, mode), segment -> {
            doneSegments++;
            report();
        }, new SampleListener() {
            @Override
            public void onSampleDone() {
                report();
            }

            @Override
            public void onSampleTime(long time) {
                // Progress only moves forward, so a lane behind the other never lowers it.
                if (time > doneUs) {
                    doneUs = time;
                    report();
                }
            }
        }, flags);
        lane.engine.segments.advance();
        try {
            lane.engine.transcodeAll();
        } catch (IOException | RuntimeException e) {
            // The lane never reaches mux's list, so its finally block could not release this
            // extractor.
            lane.engine.releaseExtractor();
            throw e;
        }
        // A null format stops mux before any muxer or output file is created.
        if (lane.engine.currentFormat == null) {
            throw new IOException("No track could be opened");
        }
        return lane;
    }

    /** Reads the lane's next sample, moving on to the next segment at the end of one. */
    private void next(Lane lane) throws IOException {
        while (true) {
            lane.engine.readSample(lane.info);
            // A negative size means no sample was read; the lane then moves to its next segment or
            // finishes.
            if (lane.info.size >= 0) {
                return;
            }
            if (!lane.engine.segments.hasNext()) {
                lane.finished = true;
                return;
            }
            lane.engine.advanceSegment();
            // After advancing, the lane finishes when no further segment remains or no extractor
            // was opened.
            if (!lane.engine.segments.hasNext() || lane.engine.extractor == null) {
                lane.finished = true;
                return;
            }
        }
    }

    private void report() {
        if (progress == null) {
            return;
        }
        // Reported only when the shown value changes, not for every sample.
        if (totalUs > 0) {
            // Example: doneUs 4 500 000 of totalUs 12 000 000 gives 37. min caps the value at 100
            // when sample times run past the total.
            int percent = (int) Math.min(100L, doneUs * 100L / totalUs);
            if (percent != lastReported) {
                lastReported = percent;
                progress.onProgress(percent, 100);
            }
        } else if (totalSegments > 0 && doneSegments != lastReported) {
            lastReported = doneSegments;
            // Example: 2 of 5 segments done reports (2, 5); min keeps current from exceeding the
            // total.
            progress.onProgress(Math.min(doneSegments, totalSegments), totalSegments);
        }
    }
}
