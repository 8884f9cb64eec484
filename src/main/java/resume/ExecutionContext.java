package resume;

/**
 * The context a suspended computation runs in: elements looked up by key.
 */
public interface ExecutionContext {

    Object get(Object key);
}
