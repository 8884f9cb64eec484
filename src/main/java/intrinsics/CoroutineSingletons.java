package intrinsics;

/**
 * Returned by a suspending call that will resume its continuation later instead of answering now.
 */
public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
