/*
 * Looks up string resources through the application held by AppHelpers, either plainly or with
 * format arguments filled in.
 */
package strings;

import app.helpers.AppHelpers;

public final class StringResources {
    public static String getStringResource(int id) {
        return AppHelpers.application.getResources().getString(id);
    }

    public static String getFormattedString(int id, Object... args) {
        return AppHelpers.application.getResources().getString(id, args);
    }
}
