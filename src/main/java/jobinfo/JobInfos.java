package jobinfo;

import android.app.job.JobInfo;

import jobs.JobInfoFactory;

/**
 * The two jobs of the download service, built once.
 */
public final class JobInfos {

    public JobInfoFactory factory;
    public JobInfo batteryChargedJob;
    public JobInfo connectionAvailableJob;
}
