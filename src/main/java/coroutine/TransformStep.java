/*
 * Step that takes a mapper and a continuation and returns an Object result.
 */
package coroutine;

import coroutines.Continuation;

public interface TransformStep {
    Object transform(Mapper mapper, Continuation continuation);
}
