package datacollection;

import android.content.Context;

/** Collects data for the app's context when the helper allows it. */
public final class DataCollector {
    public final Context context;
    public final DataCollectionHelper helper;

    public DataCollector(Context context, DataCollectionHelper helper) {
        this.context = context;
        this.helper = helper;
    }
}
