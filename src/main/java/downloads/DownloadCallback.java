/*
 * Keeps the context of a pending download until a rename dialog returns a name. It then passes the
 * name, activity, source request, item list, delete flag and listener to one of two d_2 methods,
 * chosen by the mode given at construction.
 */
package downloads;

import android.app.Activity;

import java.util.List;

import app.http.SerializableRequest;

import dialogs.RenameCallback;

import listeners.DownloadListener;

import com.bumptech.glide.d_2;

public final class DownloadCallback implements RenameCallback {

    public final Activity activity;
    public final SerializableRequest source;
    public final List items;
    public final boolean delete;
    public final DownloadListener listener;
    public final int mode;

    public DownloadCallback(Activity activity, SerializableRequest source, List items, boolean delete, DownloadListener listener, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.source = source;
        this.items = items;
        this.delete = delete;
        this.listener = listener;
    }

    @Override
    public final void onRenamed(String name) {
        // Mode 0 routes to d_2.Q, and every other mode value routes to d_2.P with the same
        // arguments.
        switch (this.mode) {
            case 0:
                d_2.Q(activity, name, source, items, delete, listener);
                return;
            default:
                d_2.P(activity, name, source, items, delete, listener);
        }
    }
}
