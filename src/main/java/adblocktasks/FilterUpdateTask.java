package adblocktasks;

import android.os.AsyncTask;

import app.adblockstore.AdblockDefaults;
import app.adblockstore.AdblockManager;
import dblock.DatabaseLock;

import java.util.ArrayList;

/**
 * Applies changes to the ad blocker's subscriptions, then reloads the lists: kind 0 first drops
 * the subscriptions whose URLs are in urls (removed on the filter list screen), kind 1 downloads
 * every list again.
 */
public final class FilterUpdateTask extends AsyncTask<Void, Void, Void> {
    public final int kind;
    public ArrayList<String> urls = new ArrayList<>();

    public FilterUpdateTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Void doInBackground(Void... voids) {
        if (kind == 0) {
            AdblockManager.defaults();
            for (String url : urls) {
                synchronized (DatabaseLock.lock) {
                    AdblockDefaults.delete(url);
                }
                FilterLoadTask.listFile(url).delete();
            }
        }
        FilterLoadTask.loadAdLists(kind == 1);
        return null;
    }
}
