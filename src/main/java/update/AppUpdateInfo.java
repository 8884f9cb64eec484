package update;

import app.helpers.AppHelpers;

/** Where the newest version of the app is offered: its page in the store app. */
public final class AppUpdateInfo {
    public String getStoreUrl() {
        return "market://details?id=" + AppHelpers.application.getPackageName();
    }
}
