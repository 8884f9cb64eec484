package resume;

/**
 * A context element that decides where resumed computations run.
 */
public interface Interceptor {
}
