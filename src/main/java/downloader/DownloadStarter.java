package downloader;

import android.app.Activity;

import app.http.SerializableRequest;
import tasks.DownloadOptions;

/** Starts a download from the given activity (kind 1: a plain file from a web view dialog). */
public final class DownloadStarter {
    public final Activity activity;
    public final int kind;

    public DownloadStarter(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void start(String fileName, SerializableRequest request, DownloadOptions options) {
        com.bumptech.glide.d_2.O(activity, fileName, request, options);
    }
}
