/*
 * Persists the file sort order as a name string in the private "fileStateSettings" preferences,
 * converting it through SortOrderUtils.
 */
package app.prefs;

import android.content.Context;

import app.analytics.dispatch.EventDispatcher;
import app.helpers.AppHelpers;

import sort.SortOrderUtils;

public abstract class FileSortPrefs {

    /**
     * This is created when the class loads, so AppHelpers.application must already be set by then.
     */
    public static final EventDispatcher settings =
            new EventDispatcher(AppHelpers.application
                    .getSharedPreferences("fileStateSettings", Context.MODE_PRIVATE), 17);

    /**
     * Reads the stored file sort order.
     *
     * @return The sort order, or 1 if it cannot be read.
     */
    public static int getSortOrder() {

        // Any exception from reading or parsing makes this return 1.
        try {

            return SortOrderUtils.parseSortOrder(settings
                    .readString("fileSortOrder", ""));

        } catch (Exception e) {
            return 1;
        }
    }

    public static void setSortOrder(int order) {
        settings.saveString("fileSortOrder", SortOrderUtils.nameOf(order));
    }
}
