package app.pool;

/**
 * A predicate or filter on an object.
 */
public interface ObjectPredicate {

    /**
     * Evaluates this predicate on the argument.
     * @param object the object to test
     * @return {@code true} if the {@code object} passes this test, otherwise {@code false}
     */
    boolean test(Object object);
}
