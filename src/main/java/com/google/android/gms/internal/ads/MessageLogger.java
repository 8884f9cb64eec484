package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Logs a message of a level (type) with up to three arguments.
 */
public interface MessageLogger {
    void logEvent(int type, String message, List args, boolean fromService, boolean monitored);
}
