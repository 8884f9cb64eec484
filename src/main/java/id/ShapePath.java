package id;

import coroutines.JobState;

/**
 * A job that a started block completes: it keeps the first outcome it is given, and reports
 * COMPLETING_WAITING while children it waits for are still running.
 */
public class ShapePath {

    public Object state;
    public int activeChildren;

    public synchronized Object makeCompleting(Object proposed) {
        if (state == null) {
            state = proposed;
        }
        return activeChildren > 0 ? JobState.COMPLETING_WAITING : state;
    }
}
