/*
 * Looks up a string resource by id through the application context.
 */
package res;

import app.helpers.AppHelpers;

public final class AppStrings {

    public static String get(int resId) {
        return AppHelpers.application.getString(resId);
    }
}
