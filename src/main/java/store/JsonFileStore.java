package store;

import android.content.Context;

/**
 * A JSON file in the app's private files, read whole (see BackgroundJob).
 */
public final class JsonFileStore {

    public final Context context;
    public final String fileName;

    public JsonFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
