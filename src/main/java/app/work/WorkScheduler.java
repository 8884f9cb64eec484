package app.work;

import java.util.ArrayList;

/**
 * Background work waiting to run, and the serial executor it runs on.
 */
public final class WorkScheduler {

    public final ArrayList<Runnable> pending = new ArrayList<>();
    public Object executor;
}
