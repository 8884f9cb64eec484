package ah;

import android.os.Bundle;

import core.CoreComponent;

public final class EventLogger {
    private EventLogger() {}

    /** Logs an event through the app's analytics tracker. */
    public static void a(Bundle bundle, String name) {
        CoreComponent.getInstance().logEvent(bundle, name);
    }
}
