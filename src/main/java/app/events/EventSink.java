package app.events;

import android.content.Intent;

/** Takes the broadcasts a receiver forwards to it. */
public interface EventSink {
    void handleIntent(Intent intent);
}
