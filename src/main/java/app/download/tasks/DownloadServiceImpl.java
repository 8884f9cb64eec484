package app.download.tasks;

import com.google.android.gms.internal.ads.mr;

/**
 * The thread of the download service that owns the running downloads; progressRefs is the
 * schedule of the download notification.
 */
public abstract class DownloadServiceImpl extends Thread {

    public mr progressRefs;

    public DownloadServiceImpl(String name) {
        super(name);
    }
}
