package resume;

/**
 * A suspended computation, resumed with the result it waited for (a results.Failure when that
 * failed).
 */
public interface Resumable {

    ExecutionContext getContext();

    void resumeWith(Object result);
}
