package app.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.snapshot.TabSnapshot;
import logging.Logger2;
import valnonix.apps.vd.application.MyApplication;

/**
 * Tab thumbnails kept on disk, so tabs reopened after a restart show their last look. Kind 3
 * reads the thumbnail of target (a TabSnapshot) and gives it to the snapshot if it still has none.
 */
public final class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {
    public final int kind;
    public Object target;

    public ThumbnailTask(int kind) {
        this.kind = kind;
    }

    public static File fileFor(int tabId) {
        return new File(new File(MyApplication.getInstance().getCacheDir(), "tab_thumbnails"), tabId + ".png");
    }

    /** Saves the thumbnail of a tab; called off the main thread. */
    public static void save(int tabId, Bitmap thumbnail) {
        File file = fileFor(tabId);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger2.logException(e);
        }
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        File file = fileFor(((TabSnapshot) target).id);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        TabSnapshot snapshot = (TabSnapshot) target;
        if (bitmap != null && snapshot.thumbnail == null) {
            snapshot.thumbnail = bitmap;
        }
    }
}
