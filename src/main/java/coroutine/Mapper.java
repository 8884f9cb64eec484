/*
 * Function applied to a value together with a continuation, returning an Object result.
 */
package coroutine;

import coroutines.Continuation;

public interface Mapper {
    Object apply(Object obj, Continuation continuation);
}
