package app.newapp;

import app.notification.NewAppUrlStore;
import app.throttle.ThrottleTimer;

/**
 * The new-app notice: timer throttles the notice dialog, notifier the check for a new app.
 */
public final class NewAppUrlChecker extends NewAppUrlStore {

    public NewAppUrlChecker() {
        this.timer = new ThrottleTimer("NewAppNotification", "LAST_NOTICE_TIME_KEY", REFRESH_INTERVAL_SECONDS);
        this.notifier = new ThrottleTimer("NewAppNotification", "LAST_CHECK_TIME_KEY", EXPIRY_SECONDS);
    }
}
