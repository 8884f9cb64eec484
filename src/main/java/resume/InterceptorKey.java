package resume;

/**
 * The key of the interceptor in an execution context.
 */
public final class InterceptorKey {

    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
