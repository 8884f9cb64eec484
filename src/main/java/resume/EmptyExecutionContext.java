/*
 * A context holding no elements, shared through INSTANCE.
 */
package resume;

/**
 * The context with no elements.
 */
public final class EmptyExecutionContext implements ExecutionContext {

    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    @Override
    public Object get(Object key) {
        // Every key, the interceptor key included, finds nothing.
        return null;
    }
}
