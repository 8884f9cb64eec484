/*
 * Combines seek-position state with a user-engagement recorder, and both share startUs and
 * lastPositionUs. On the seeking side, lastPositionUs holds a pending position, which g or
 * peekPosition hand out once as -(position + 2), and e or seekToPosition set it again from a
 * long[] table. recordEngagement instead treats both fields as millisecond timestamps: the last
 * screen start and the last foreground mark. payload and source are untyped and cast per method,
 * so an instance must hold objects that match the methods called on it.
 */
package app.media;

import android.os.Bundle;

import app.analytics.dispatch.AnalyticsFlags;
import app.analytics.dispatch.AnalyticsLogger;
import app.analytics.dispatch.AnalyticsPreferences;
import app.analytics.dispatch.AnalyticsScion;
import app.analytics.dispatch.BundleUtils;
import app.analytics.dispatch.DelayedTask;
import app.analytics.dispatch.EngagementTask;
import app.analytics.dispatch.SessionComponent;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.c1_2;
import com.google.android.gms.internal.ads.ExtractorInput;
import com.google.android.gms.internal.ads.KnownTrackMetadata;
import com.google.android.gms.internal.ads.MediaUtil;
import com.google.android.gms.internal.ads.IncrementalSeeker;
import com.google.android.gms.internal.ads.FlacSeekMap;
import com.google.android.gms.internal.ads.SeekTable;
import com.google.android.gms.internal.ads.v0_2;
import com.google.android.gms.internal.measurement.j4_2;

import extractor.InputSource;
import extractor.SeekIndex;
import extractor.TableSeekIndex;

import metadata.TrackMetadata;

import seeker.StreamSeeker;

import util.ArraySearch;
import util.StateChecks;

public final class TrackSeeker implements IncrementalSeeker, StreamSeeker {

    /**
     * Cast to KnownTrackMetadata, EngagementTask, v0_2 or TrackMetadata depending on the method.
     */
    public Object payload;

    /**
     * Cast to SessionComponent, SeekTable or j4_2 depending on the method.
     */
    public Object source;
    public long startUs;
    /**
     * Pending seek position, or -1 once consumed; recordEngagement uses it as a timestamp instead.
     */
    public long lastPositionUs;

    public TrackSeeker(long startUs) {
        at.X((KnownTrackMetadata) payload == null);
        this.startUs = startUs;
        lastPositionUs = startUs + 65536L;
    }

    public boolean recordEngagement(
            long time,
            boolean screenExposedForLessThanOneSecond,
            boolean setAppInForegroundTime) {

        SessionComponent service = (SessionComponent) this.source;
        service.checkOnWorkerThread();

        service.checkInitialized();
        AnalyticsScion scion = (AnalyticsScion) service.scion;
        if (scion.isEnabled()) {
            AnalyticsPreferences preferences = service.preferences();
            long currentTimeMillis = System.currentTimeMillis();
            preferences.lastActiveTime.set(currentTimeMillis);
        }

        // Measured from startUs. For example, startUs 5000 and time 5600 give 600, which is
        // dropped with a log and returns false unless screenExposedForLessThanOneSecond is true.
        long engagementTime = time - startUs;
        if (!screenExposedForLessThanOneSecond && engagementTime < 1000L) {
            AnalyticsLogger logger = service.logger();
            logger.verbose.log(engagementTime, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }

        // Without the foreground flag, the reported time is measured from the previous mark, which
        // then moves to time. For example, lastPositionUs 4000 and time 5600 report 1600.
        if (!setAppInForegroundTime) {
            engagementTime = time - lastPositionUs;
            lastPositionUs = time;
        }

        AnalyticsLogger logger = service.logger();
        logger.verbose.log(engagementTime, "Recording user engagement, ms");

        Bundle params = new Bundle();

        params.putLong("_et", engagementTime);

        // Negates config.isDisabled to choose which screen params are merged into the bundle.
        boolean hasAdPersonalization = !scion.config.isDisabled();

        BundleUtils.mergeInto(service.screenService().screenParams(hasAdPersonalization), params, true);

        // The _e event is sent only in that same case; with the flag set, the call only updates
        // timestamps and reschedules the task.
        if (!setAppInForegroundTime) {
            service.eventService().logEvent("auto", "_e", params);
        }

        // The next call measures from here.
        startUs = time;

        DelayedTask tracker = (EngagementTask) this.payload;
        // The engagement task is cancelled and scheduled again with the flag's interval after
        // every recording that returns true.
        tracker.cancel();
        tracker.schedule((Long) AnalyticsFlags.engagementInterval.get(null));
        return true;
    }

    @Override
    public c1_2 b() {
        at.X(startUs != -1L);
        return new FlacSeekMap((v0_2) payload, startUs, 0);
    }

    @Override
    public long g(ExtractorInput extractorInput) {
        // Hands out the pending position once, as -(position + 2), so any position of 0 or more
        // maps to -2 or lower, apart from -1, which means nothing is pending. For example, pending
        // 100 returns -102, and later calls return -1 until the position is set again.
        if (lastPositionUs >= 0) {
            long nextPosition = lastPositionUs;
            lastPositionUs = -1;
            return -(nextPosition + 2);
        }
        return -1;
    }

    @Override
    public void e(long timeUs) {
        long[] positions = (long[]) ((SeekTable) source).w;
        // The table entry at the index from MediaUtil.k becomes the pending position.
        int index = MediaUtil.k(positions, timeUs, true);
        lastPositionUs = positions[index];
    }

    @Override
    public SeekIndex createSeekPoints() {
        // checkState rejects an unset startUs of -1 before the index is built from payload.
        StateChecks.checkState(startUs != -1L);
        return new TableSeekIndex((v0_2) payload, startUs, 0);
    }

    @Override
    public long peekPosition(InputSource input) {
            // Same one-shot encoding as g.
            if (lastPositionUs >= 0) {
                long nextPosition = lastPositionUs;
                lastPositionUs = -1;
                return -(nextPosition + 2);
            }
            return -1;
    }

    @Override
    public void seekToPosition(long position) {
        long[] positions = (long[]) ((j4_2) source).w;
        // The table entry at floorIndex's result becomes the position that peekPosition hands out
        // next.
        int index = ArraySearch.floorIndex(positions, position, true);
        lastPositionUs = positions[index];
    }

    public TrackSeeker(int offset, long startUs) {
        StateChecks.checkState((TrackMetadata) payload == null);
        this.startUs = startUs;
        // Unlike the single-argument constructor, the pending position is startUs plus a
        // caller-given offset.
        lastPositionUs = startUs + offset;
    }

    /**
     * Leaves startUs and lastPositionUs at 0, so the first peekPosition or g returns -2.
     */
    public TrackSeeker() {
    }
}
