package access;

import android.content.Context;

/**
 * The application context through which the app database is opened; DatabaseOperationThread
 * needs it before it schedules any operation.
 */
public final class DatabaseAccess {

    public final Context context;

    public DatabaseAccess(Context context) {
        this.context = context.getApplicationContext();
    }
}
