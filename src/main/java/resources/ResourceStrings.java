/*
 * Fetches a string resource by id from the application context.
 */
package resources;

import app.helpers.AppHelpers;

public abstract class ResourceStrings {
    public static String getStringResource(int resId) {
        return AppHelpers.application.getString(resId);
    }
}
