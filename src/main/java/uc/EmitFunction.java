package uc;

import coroutine.c_2;

/**
 * A function of three arguments: a collector, a value and a continuation.
 */
public interface EmitFunction {

    Object d(c_2 collector, Object value, Object continuation);
}
