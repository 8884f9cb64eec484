package globals;

import core.CoreComponent;
import workers.Worker;

/**
 * Process-wide components set up by MyApplication.onCreate.
 */
public final class AppGlobals {

    public static CoreComponent analytics;

    public static Worker worker;
}
