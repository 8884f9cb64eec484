package suspension;

public final class CoroutineState {

    /**
     * Returned by a function that suspended instead of producing its result.
     */
    public static final Object COROUTINE_SUSPENDED = new Object();
}
