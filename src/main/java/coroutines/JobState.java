package coroutines;

/**
 * Markers of a job's completion.
 */
public final class JobState {

    /**
     * The job has its outcome but still waits for its children.
     */
    public static final Object COMPLETING_WAITING = new Object();

    /**
     * A completed job's state is its outcome itself.
     */
    public static Object unbox(Object state) {
        return state;
    }
}
