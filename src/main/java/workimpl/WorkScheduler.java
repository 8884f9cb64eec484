package workimpl;

import helpers.AppUtils;

/** Runs chains of background work on taskExecutor. */
public abstract class WorkScheduler extends AppUtils {
    public Object taskExecutor;
}
