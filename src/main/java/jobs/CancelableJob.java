package jobs;

import filters.FilterJob;

/**
 * The handle through which a running download part can be cancelled.
 */
public final class CancelableJob {
    public final FilterJob job;

    public CancelableJob(FilterJob job) {
        this.job = job;
    }
}
